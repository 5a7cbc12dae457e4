/*
 * Pairs a context with size null slots and an index starting at zero.
 */
package unnamed

class SlotArray(val context: ScopedContext, size: Int) {
    var slots: Array<Any?> = arrayOfNulls<Any>(size)

    var index: Int = 0
}
