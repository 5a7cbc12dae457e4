package unnamed

internal class RegexMatchIterator(private val source: DelimitedInput) : Iterator<IntRange?> {
    /**
     * Clamped, so a start outside the input begins at 0 or at the end.
     */
    private var startIndex: Int = source.startIndex.coerceIn(0, source.input.length)

    private var nextRange: IntRange? = null
    // * -1 = not calculated, 0 = no more elements, 1 = nextRange is set
    private var state = -1
    // * for in the case of empty regex ""
    private var nextSearchPos = startIndex
    // * for not incrementing count matches for last elements
    private var matchCount = 0
    private fun calculateNext() {
        // A negative search position means the final range was already returned.
        if (nextSearchPos < 0) {
            state = 0
            nextRange = null
            return
        }
        // With limit n, the nth range is the whole rest. For example, limit 2 on "a,b,c" split at
        // commas gives 0..0, then 2..4.
        if (source.limit > 0 && ++matchCount >= source.limit || nextSearchPos > source.input.length) {
            nextRange = IntRange(startIndex, source.input.lastIndex)
            nextSearchPos = -1
        } else {
            val match = source.finder(source.input, nextSearchPos)
            if (match == null) {
                nextRange = IntRange(startIndex, source.input.lastIndex)
                nextSearchPos = -1
            } else {
                val (index, length) = match
                // The range is the gap before the match and may be empty.
                nextRange = (startIndex until index)
                startIndex = index + length
                // * If match was empty, increase position to prevent infinite loop
                nextSearchPos = startIndex + (if (length == 0) 1 else 0)
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) calculateNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextRange
        nextRange = null
        // * Needed to check state instead nextRange to handle empty range as a result correctly
        state = -1
        return result as IntRange
    }
}
