/*
 * Unchecked exception that carries a message and the underlying cause.
 */
package unnamed

class WrappedException(message: String, cause: Throwable) : RuntimeException(message, cause)
