/*
 * Returns a random long in [from, until); from must be below until.
 */
package unnamed

import kotlin.random.Random

/** Random ids, such as the beacon's cache-busting number. */
object IdGenerator {
    fun nextRandomId(from: Long, until: Long): Long = Random.nextLong(from, until)
}
