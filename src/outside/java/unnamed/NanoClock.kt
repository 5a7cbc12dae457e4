/*
 * Reports elapsed milliseconds from System.nanoTime; integer division truncates, so 2,999,999 ns
 * gives 2.
 */
package unnamed

object NanoClock : ElapsedClock() {
    override fun elapsedMillis(): Long {
        return System.nanoTime() / 1_000_000
    }
}
