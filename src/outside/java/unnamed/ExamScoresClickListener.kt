/*
 * Click handler for the view-more control: hides it, then adds the exam score entries from the
 * payload captured at construction.
 */
package unnamed

import android.view.View
import com.taldavo.android.prompts.ExamScoresPrompt
import com.taldavo.android.prompts.models.ExamsInfoPayload

class ExamScoresClickListener(val examScoresPrompt: ExamScoresPrompt, val payload: ExamsInfoPayload): View.OnClickListener {
    override fun onClick(view: View?) {
        examScoresPrompt.hideViewMore()
        examScoresPrompt.addExamScoreEntries(payload)
    }
}
