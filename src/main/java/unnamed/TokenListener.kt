/*
 * A single-method callback that receives each new push token string.
 */
package unnamed

/** Receives a new push token. */
interface TokenListener {
    fun onNewToken(token: String)
}
