/*
 * Marker interface whose type argument must be a Throwable that implements it.
 */
package unnamed

interface SelfBoundThrowable<T> where T : Throwable, T : SelfBoundThrowable<T> {
}
