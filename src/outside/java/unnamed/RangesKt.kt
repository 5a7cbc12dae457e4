/*
 * Clamps values to bounds. coerceIn rejects a minimum above the maximum; for example, coerceIn(15,
 * 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0. coerceAtMost caps only from above.
 */
package unnamed

fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

fun coerceAtMost(value: Long, maximumValue: Long): Long {
    return if (value > maximumValue) maximumValue else value
}
