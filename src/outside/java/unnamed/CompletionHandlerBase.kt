/*
 * Base for completion callbacks that take an optional Throwable and return UnitObject.
 */
package unnamed

/**
 * Subclasses must accept a null throwable in handleThrowable.
 */
abstract class CompletionHandlerBase : ReferenceHolder(), ParamFunction<Throwable?, UnitObject> {

    abstract fun handleThrowable(throwable: Throwable?)
}
