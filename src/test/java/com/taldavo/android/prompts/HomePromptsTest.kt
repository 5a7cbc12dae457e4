package com.taldavo.android.prompts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.TestBackend
import com.taldavo.android.awaitValue
import com.taldavo.android.login.models.LoggedInProfileResponse
import com.taldavo.android.prompts.models.ExamInfo
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.shell.ShellActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ExamScoreEntryView
import unnamed.WidgetListAdapter

/** The home prompts as the home page shows them, answered against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomePromptsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackend()
    }

    @Test
    fun examSelectionThenScoresThenAdmissionYear() {
        val email = signIn("asha.prompts@example.com")
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()

        // Widget type 21 is the exam selection prompt. The wait ends once the home list includes
        // it and its view is shown.
        val selection = awaitValue { prompt<ExamSelectionPrompt>(activity, 21) }
        // Chips come in layout order. Picking the first and third means the score prompt must list
        // exactly those two.
        val chips = views<Chip>(selection)
        chips[0].performClick()
        chips[2].performClick()
        selection.findViewById<View>(R.id.bt_submit).performClick()

        val scores = awaitValue { prompt<ExamScoresPrompt>(activity, 22) }
        val entries = views<ExamScoreEntryView>(scores)
        // Score entries follow the order in which the exams were picked.
        assertEquals(listOf(chips[0].text.toString(), chips[2].text.toString()),
            entries.map { it.findViewById<android.widget.TextView>(R.id.tv_exam_name).text.toString() })
        // The first exam of the stand-in's stream is a percentile: 120 is refused at the field.
        entries[0].examScoreView.setText("120")
        entries[1].examScoreView.setText("1500")
        scores.findViewById<View>(R.id.bt_submit_exam_scores).performClick()
        // Advancing the main looper by 500 ms lets the refused submit settle before the checks.
        idle(500)
        // The refused field is marked with the error background.
        assertEquals(R.drawable.error_edittext, shadowOf(entries[0].examScoreView.background).createdFromResId)
        // Nothing reached the server for prompt 2, because validation blocked the submit.
        assertFalse(backend.server.promptAnswers(email).containsKey(2))

        entries[0].examScoreView.setText("99.5")
        scores.findViewById<View>(R.id.bt_submit_exam_scores).performClick()
        val admission = awaitValue { prompt<TaldavoAdmissionYearPrompt>(activity, 23) }
        assertTrue(backend.server.promptAnswers(email)[2]!!.contains("99.5"))
        // The second picked exam (the third chip, BITSAT) gets the score typed for it.
        assertTrue(backend.server.promptAnswers(email)[2]!!.contains("\"BITSAT\",\"marks\":1500.0"))

        val year = views<Chip>(admission).first()
        year.performClick()
        // The admission year answer is stored under key 3 once the chip click reaches the server.
        val answer = awaitValue { backend.server.promptAnswers(email)[3] }
        assertTrue(answer, answer.contains(year.text.toString()))
        // The wait ends when no shown admission year prompt remains.
        awaitValue { if (views<TaldavoAdmissionYearPrompt>(activity.window.decorView).isEmpty()) true else null }
    }

    @Test
    fun updateLaterHidesThePromptAndTheNextLoadExcludesIt() {
        signIn("ravi.prompts@example.com")
        val activity = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        val selection = awaitValue { prompt<ExamSelectionPrompt>(activity, 21) }
        // "Update later" on the selection prompt saves it for this user.
        selection.findViewById<View>(R.id.bt_update_latter).performClick()
        awaitValue { if (views<ExamSelectionPrompt>(activity.window.decorView).isEmpty()) true else null }
        val prefs = TaldavoApplication.getComponent().getConfigManager()
        // The put-off selection prompt is saved under id 1 for the signed-in user.
        assertEquals(listOf(1), prefs.getSavedPrompts(prefs.userId!!).listOfPromptsIds)

        val next = Robolectric.buildActivity(ShellActivity::class.java).setup().get()
        val adapter = awaitValue { next.findViewById<RecyclerView>(R.id.rv_home_container).adapter as? WidgetListAdapter }
        // A type 1 widget marks the finished home load. Only then is the absence of types 21 to 23
        // meaningful.
        awaitValue { if (adapter.widgets.any { it.type == 1 }) true else null }
        assertTrue(adapter.widgets.none { it.type in 21..23 })
    }

    @Test
    fun anExamWithoutASelectedFlagIsShownUnpicked() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val payload = ExamsInfoPayload().apply {
            // A null selected flag and a `false` flag must both leave the chip unchecked.
            add(ExamInfo("JEE Main", null, "percentile", 1, null))
            add(ExamInfo("BITSAT", null, "score", 2, false))
        }
        val selection = ExamSelectionPrompt(activity).also { activity.setContentView(it) }
        selection.setData(payload)
        val chips = views<Chip>(selection.findViewById(R.id.cg_exams_selection_prompt_child))
        assertEquals(listOf("JEE Main", "BITSAT"), chips.map { it.text.toString() })
        assertTrue(chips.none { it.isChecked })
    }

    /** Registers the user with the stand-in and keeps the session as the app's login does. */
    private fun signIn(email: String): String {
        val checksum = backend.server.registerUserViaWeb(email, "secret12", "Asha", "Rao", false)
        val profile = LoggedInProfileResponse().apply {
            emailId = email
            userId = backend.server.userId(email).toString()
            firstName = "Asha"
            lastName = "Rao"
        }
        TaldavoApplication.getComponent().getConfigManager().saveUserSession(profile.userId, profile, checksum)
        return email
    }

    /** The prompt view of this widget type, once the home page lists it. */
    private inline fun <reified T : View> prompt(activity: ShellActivity, type: Int): T? {
        // Returns null until the list exists and its adapter lists the widget, so `awaitValue`
        // keeps polling.
        val list = activity.findViewById<RecyclerView>(R.id.rv_home_container) ?: return null
        val index = (list.adapter as? WidgetListAdapter)?.widgets?.indexOfFirst { it.type == type } ?: -1
        if (index < 0) return null
        // Scrolling forces the row to be bound, so its prompt view exists under the decor view.
        list.scrollToPosition(index)
        return views<T>(activity.window.decorView).firstOrNull()
    }

    private inline fun <reified T : View> views(root: View): List<T> = views(root, T::class.java)

    /** The shown views of this type under [root], in layout order. */
    private fun <T : View> views(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun walk(v: View) {
            // `isShown` skips hidden views and views under hidden parents, so a prompt that has
            // been hidden no longer counts.
            if (type.isInstance(v) && v.isShown) found.add(type.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /**
     * Runs queued main-thread work while advancing the looper's clock by `millis`.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
