/*
 * Binds a help-list row whose item view is an exam-scores prompt. The constructor casts the view,
 * attaches an ExamPromptActionListener and sets the fixed info text once. Each bind first hides
 * the info, then loads an ExamsInfoPayload and picks the edit or update-later button when the item
 * is visible. Last, it switches the prompt's shown or hidden state when the item is checked and
 * carries a flag.
 */
package unnamed

import android.view.View

import com.taldavo.android.prompts.ExamScoresPrompt
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptPayload
import com.taldavo.android.prompts.models.PromptResponse

class ExamPromptViewHolder(itemView: View, type: Int) : BaseViewHolder(itemView, type) {

    /**
     * This is an unchecked cast, so the item view must be a PromptView or construction throws
     * ClassCastException.
     */
    private val promptView: PromptView<PromptPayload, PromptResponse> =
        itemView as PromptView<PromptPayload, PromptResponse>

    init {
        promptView.setPromptActionListener(ExamPromptActionListener())
        promptView.showPromptInfo(
            "Exam Details",
            "By selecting exams you will be subscribed to regular alerts that will keep you updated with latest Dates, Syllabus, Prep tips and other details of the exam. Exam scores play a big role in deciding your eligibility for colleges you can apply to. Hence, more the details you give, more precise the recommendations will be.\nYou can change this information anytime by visiting your profile page."
        )
    }

    override fun bind(widgetData: HelpItem) {
        // widgetData.data must be an ExamsInfoPayload, or the cast throws, even when the item is
        // not visible.
        val examsInfoPayload = widgetData.data as ExamsInfoPayload
        promptView.hideInfo()
        if (widgetData.visible) {
            promptView.setData(examsInfoPayload)

            // Both branches also require the view to be an ExamScoresPrompt; locally-set data gets
            // an edit button, and other data gets update-later.
            if (examsInfoPayload.locally) {
                (promptView as ExamScoresPrompt).showEditButton()
            } else {
                (promptView as ExamScoresPrompt).showUpdateLaterButton()
            }
        }

        // Only DataWidgetWithFlag items have flagged. A checked plain HelpItem leaves the prompt's
        // shown state as it was.
        if (widgetData.checked && widgetData is DataWidgetWithFlag) {
            if (widgetData.flagged)
                promptView.onShown()
            else
                promptView.onHidden()
        }
    }
}
