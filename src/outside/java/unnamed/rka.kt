/*
 * A shared error handler that turns every Throwable into null.
 */
package unnamed

object rka : Function1<Throwable, Nothing?> {
    override fun invoke(it: Throwable): Nothing? {
        return null
    }
}
