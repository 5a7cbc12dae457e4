/*
 * An abstract function that takes a Throwable and returns nothing; subclasses define invoke.
 */
package unnamed

abstract class ThrowableHandler : ParamFunction<Throwable, Unit> {
    abstract override fun invoke(throwable: Throwable)
}
