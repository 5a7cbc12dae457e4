/*
 * Abstract source of elapsed time in milliseconds, with one method to implement.
 */
package unnamed

abstract class ElapsedClock {
    public abstract fun elapsedMillis(): Long
}
