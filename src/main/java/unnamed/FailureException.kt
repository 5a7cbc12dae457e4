/*
 * Unchecked exception, with or without a message, constructible only inside its module.
 */
package unnamed

class FailureException : RuntimeException {
    internal constructor()
    internal constructor(message: String) : super(message)
}
