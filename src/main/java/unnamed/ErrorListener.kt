/*
 * Receives only the text of a failed request's message, not the Throwable.
 */
package unnamed

/** Told the message of a request that failed. */
interface ErrorListener {
    fun showError(error: String)
}
