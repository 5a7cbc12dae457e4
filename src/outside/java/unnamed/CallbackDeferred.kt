package unnamed

/**
 * ResultCallback that also registers a completion handler taking a nullable Throwable.
 */
interface CallbackDeferred<T> : ResultCallback<T> {

    fun invokeOnCompletion(handler: ParamFunction<Throwable?, UnitObject>)
}
