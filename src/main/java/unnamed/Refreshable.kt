/*
 * Declares a single no-argument refresh operation that implementers carry out on demand.
 */
package unnamed

interface Refreshable {
    fun refresh()
}
