/*
 * Unchecked exception that carries only a message; used for failed API responses.
 */
package unnamed

class ApiErrorException(message: String) : RuntimeException(message)
