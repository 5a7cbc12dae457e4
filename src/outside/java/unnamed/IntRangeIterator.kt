/*
 * Iterator over a progression that stops once it emits last, so last must be reachable from start
 * in whole steps.
 */
package unnamed

import java.util.NoSuchElementException

class IntRangeIterator(start: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasNext = if (step > 0) start <= last else start >= last
    /**
     * For an empty progression, next starts at last, so the first nextInt throws.
     */
    private var next = if (hasNext) start else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // For example, start 1, last 5 and step 2 yield 1, 3 and 5, after which hasNext is false.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
