/*
 * Binds a row whose item view is itself a PromptView. At construction the holder sets a
 * PromptResponseCallback as listener and shows fixed text about choosing exams. Each bind then
 * hides that info and sets the item's payload as the view's data.
 */
package unnamed

import android.view.View
import com.taldavo.android.prompts.models.PromptPayload
import com.taldavo.android.prompts.models.PromptResponse

class PromptWidgetViewHolder(view: View, viewType : Int) : BaseViewHolder(view, viewType) {

    private val promptView = itemView as PromptView<in PromptPayload, PromptResponse>

    init {
        promptView.setPromptActionListener(PromptResponseCallback())
        promptView.showPromptInfo("Which exams are you interested in?", "By selecting exams you will be subscribed to regular alerts that will keep you updated with latest Dates, Syllabus, Prep tips and other details of the exam. Exam scores play a big role in deciding your eligibility for colleges you can apply to. Hence, more the details you give, more precise the recommendations will be.\nYou can change this information anytime by visiting your profile page.")
    }

    override fun bind(widgetData: HelpItem) {

        // The item's data must be a PromptPayload, or this cast throws.
        val payload = widgetData.data as PromptPayload

        promptView.hideInfo()

        promptView.setData(payload)

    }
}
