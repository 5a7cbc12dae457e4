/*
 * Function interface that declares a zero-argument invoke returning a value of type R.
 */
package unnamed

public interface ResultSupplier<out R> : Function<R> {
    fun invoke(): R
}
