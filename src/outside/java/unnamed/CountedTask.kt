/*
 * Supplier that also reports a taskCount alongside the value it supplies.
 */
package unnamed

interface CountedTask<out R> : Supplier<R> {
    val taskCount: Int
}
