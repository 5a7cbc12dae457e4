/*
 * Defines an Error subtype that always carries both a message and a cause.
 */
package unnamed

class ChainedError(message: String, cause: Throwable) : Error(message, cause)
