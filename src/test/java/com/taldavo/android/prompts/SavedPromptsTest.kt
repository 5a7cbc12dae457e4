/*
 * Checks the per-user store of saved prompt ids kept by the config manager. An entry written 30
 * days ago is still present, and one written 31 days ago is dropped.
 */
package com.taldavo.android.prompts

import com.google.gson.Gson
import com.taldavo.android.TaldavoApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppConstants

/** A prompt answered or put off is left out of the home page for 30 days, per user. */
@RunWith(RobolectricTestRunner::class)
class SavedPromptsTest {
    private val prefs get() = TaldavoApplication.getComponent().getConfigManager()

    @Test
    fun aSavedPromptIsExcludedForItsUserOnly() {
        // Saves are keyed by user id and then by prompt id.
        prefs.savePrompt("7", 3)
        prefs.savePrompt("7", 1)
        // The ids are sorted because the order in which they are returned is not part of the rule.
        assertEquals(listOf(1, 3), prefs.getSavedPrompts("7").listOfPromptsIds.sorted())
        assertEquals(emptyList<Int>(), prefs.getSavedPrompts("8").listOfPromptsIds)
    }

    @Test
    fun aSecondUsersSaveKeepsTheFirstUsersPrompts() {
        prefs.savePrompt("7", 3)
        prefs.savePrompt("8", 1)
        assertEquals(listOf(3), prefs.getSavedPrompts("7").listOfPromptsIds)
    }

    @Test
    fun aPromptSavedMoreThanThirtyDaysAgoComesBack() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // The stored value maps each user id to a map from prompt id to the save time in
        // milliseconds, as a string. An entry at exactly 30 days is kept, and one at 31 days is
        // dropped.
        val saved = mapOf("7" to mapOf(1 to (now - 30 * day).toString(), 2 to (now - 31 * day).toString()))
        prefs.putString(AppConstants.savedPromptsKey, Gson().toJson(saved))
        assertEquals(listOf(1), prefs.getSavedPrompts("7").listOfPromptsIds)
    }
}
