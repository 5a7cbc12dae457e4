package unnamed

/**
 * Subclasses must accept a null throwable in handleThrowable.
 */
abstract class ThrowableHandler2 : ReferenceHolder(), ParamFunction<Throwable?, UnitObject> {

    abstract fun handleThrowable(throwable: Throwable?)
}
