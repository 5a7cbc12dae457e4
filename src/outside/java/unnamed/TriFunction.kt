/*
 * Three-argument SAM interface, so a lambda can implement it; it extends ResultFunction<R>.
 */
package unnamed

fun interface TriFunction<P1, P2, P3, R> : ResultFunction<R> {
    fun invoke(p1 : P1, p2 : P2, p3 : P3) : R
}
