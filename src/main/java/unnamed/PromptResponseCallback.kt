/*
 * Relays prompt view callbacks to the app event bus. Closing, an exams-info request and a prompt
 * response each post their own event, all built with 1. The possibly null response is forwarded,
 * but the exams-info payload is not.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptResponse

class PromptResponseCallback : PromptView.PromptActionListener<PromptResponse> {
    override fun onPromptClosed() {
        ServiceLocator.getEventBus(TaldavoApplication.instance).post(PromptCloseEvent(1))
    }

    override fun onExamsInfo(payload: ExamsInfoPayload?) {
        ServiceLocator.getEventBus(TaldavoApplication.instance).post(PromptExamsInfo(1))
    }

    override fun onPromptResponse(response: PromptResponse?) {
        ServiceLocator.getEventBus(TaldavoApplication.instance).post(PromptResponseItem(1, response))
    }
}
