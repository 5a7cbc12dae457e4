/*
 * Turns prompt actions into app event-bus posts rather than handling them: exams info, a response
 * and a close each post their own event type, all built with 3, and the exams-info payload is not
 * forwarded.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptResponse

class PromptResponseListener : PromptView.PromptActionListener<PromptResponse> {

    override fun onExamsInfo(payload: ExamsInfoPayload?) {
        ServiceLocator.getEventBus(TaldavoApplication.companion).post(PromptResponseEvent(3))
    }

    override fun onPromptResponse(response: PromptResponse?) {
        ServiceLocator.getEventBus(TaldavoApplication.companion).post(PromptResponseItem(3, response))
    }

    override fun onPromptClosed() {
        ServiceLocator.getEventBus(TaldavoApplication.companion).post(IndexedState(3))
    }
}
