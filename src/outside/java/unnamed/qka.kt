/*
 * A shared error handler that maps any Throwable to null.
 */
package unnamed

object qka : Function1<Throwable, Nothing?> {
    override fun invoke(it: Throwable): Nothing? {
        return null
    }
}
