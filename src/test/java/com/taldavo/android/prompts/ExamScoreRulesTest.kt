/*
 * Checks which text each marks type accepts in the exam score field, by building a fresh entry
 * view for every input and reading its `isValidInput`.
 */
package com.taldavo.android.prompts

import com.taldavo.android.prompts.models.ExamInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ExamScoreEntryView

/** Which scores each marks type accepts at the field. */
@RunWith(RobolectricTestRunner::class)
class ExamScoreRulesTest {
    /**
     * A new view for every check keeps earlier text and state from affecting the result.
     */
    private fun accepts(marksType: String?, input: String): Boolean {
        val entry = ExamScoreEntryView.create(RuntimeEnvironment.getApplication(), ExamInfo("Exam", null, marksType, 1, true))
        entry.examScoreView.setText(input)
        return entry.isValidInput
    }

    @Test
    fun percentileAndPercentageGoFromZeroToHundredWithUpToSevenDecimals() {
        for (type in listOf("percentile", "percentage")) {
            // An empty field is accepted. Anything above 100 or below 0 is refused, including
            // 100.5.
            assertEquals(listOf(true, true, true, true, false, false, false),
                listOf("", "0", "99.1234567", "100", "100.5", "101", "-1").map { accepts(type, it) })
        }
    }

    @Test
    fun scoreIsAnySignedNumber() {
        // A leading "+" or "-" is allowed. An exponent such as "1e3" and a trailing dot such as
        // "12." are refused.
        assertEquals(listOf(true, true, true, true, false, false),
            listOf("", "250", "-12.5", "+3", "1e3", "12.").map { accepts("score", it) })
    }

    @Test
    fun rankIsAWholeNumber() {
        assertEquals(listOf(true, true, false, false), listOf("", "1500", "1.5", "-3").map { accepts("rank", it) })
    }

    @Test
    fun typeIsTrimmedButAnUnknownOrMissingTypeRefusesEverything() {
        // Surrounding spaces are trimmed, but matching is case-sensitive, so "Rank" is refused.
        assertEquals(true, accepts(" rank ", "7"))
        assertEquals(false, accepts("Rank", "7"))
        assertEquals(false, accepts("grade", ""))
        assertEquals(false, accepts(null, "7"))
    }
}
