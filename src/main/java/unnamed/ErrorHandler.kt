/*
 * Callback that receives a failed step's Throwable and returns nothing.
 */
package unnamed

/** Hears that a step failed. */
interface ErrorHandler {
    fun onError(error: Throwable)
}
