/*
 * Routes clicks on an exam scores prompt by an action code fixed at construction. Code 1 dismisses
 * the prompt, and 2 hides the view-more control, then dispatches the prompt data as exam info.
 * Code 0 checks every score entry before it hides and submits.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.taldavo.android.R
import com.taldavo.android.prompts.ExamScoresPrompt
import com.taldavo.android.prompts.models.ExamsInfoPayload

class ExamScoresActionListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                target as ExamScoresPrompt
                target.notifyDismissed()
            }
            2 -> {
                target as ExamScoresPrompt
                target.hideViewMore()
                target.dispatchExamsInfo(target.promptData as ExamsInfoPayload)
            }
            0 -> {
                val target = target as ExamScoresPrompt
                val examsView = target.findViewById<ViewGroup>(R.id.ll_exams_container)
                var i = 0

                val childCount = examsView.childCount
                while (i < childCount) {
                    // Every child of the container must be an ExamScoreEntryView, or this cast
                    // throws.
                    val entryView = examsView.getChildAt(i) as ExamScoreEntryView

                    // Stops at the first invalid entry, so only that entry shows its error and
                    // nothing is submitted.
                    if (!entryView.isValidInput) {
                        entryView.showError()
                        return
                    } else {
                        i++
                    }
                }
                // Reached only when every entry is valid, including when the container has no
                // children.
                target.onHidden()
                target.submitResponse()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
