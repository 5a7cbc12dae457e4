/*
 * Binds a help-list row whose item view is itself a prompt view: construction casts the view,
 * attaches a PromptResponseListener and sets the admission-year info text, then each bind hides
 * that info and passes the row's data to the prompt.
 */
package unnamed

import android.view.View

import com.taldavo.android.prompts.models.PromptPayload
import com.taldavo.android.prompts.models.PromptResponse

class AdmissionYearWidget(itemView: View, viewType: Int) : BaseViewHolder(itemView, viewType) {
    val promptView: PromptView<in PromptPayload, PromptResponse>

    override fun bind(widgetData: HelpItem) {
        // The row's data must be a PromptPayload; anything else throws ClassCastException here.
        val payload = widgetData.data as PromptPayload
        promptView.hideInfo()
        promptView.setData(payload)
    }

    init {
        promptView = itemView as PromptView<in PromptPayload, PromptResponse>
        promptView.setPromptActionListener(PromptResponseListener())
        promptView.showPromptInfo(
            "Your preferred year of admission",
            "The year in which you are taking admission helps us identify which stage of your education journey " +
                    "are you in. This information will be used to give you relevant recommendations of exams you " +
                    "can give and colleges you can apply to. You can change this information anytime by visiting your " +
                    "profile page."
        )
    }
}
