package unnamed

/**
 * Adds nothing to SuspendLambdaBase; it is open so subclasses can extend it.
 */
public open class DefaultFailure : SuspendLambdaBase()
