/*
 * Build settings. BACKEND_URL reads the system property on every access, so a change to it shows
 * on the next read.
 */
package unnamed

/** Build settings. */
object BuildConfig {
    const val TRUST_SELF_SIGNED_CERT = false

    /**
     * The setting `taldavo.backend.url` (a system property, e.g. http://127.0.0.1:8080) sends every
     * call to the portal's hosts to that server instead; unset, the hosts in the code are used.
     */
    val BACKEND_URL: String? get() = System.getProperty("taldavo.backend.url")
}
