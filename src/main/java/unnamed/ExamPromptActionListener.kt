/*
 * Forwards the three prompt callbacks to the application event bus, each as an event built with
 * the number 2. Closing the prompt posts ExamScoresAbandoned, exam info posts PromptResponseEvent
 * with its payload, and a generic response posts PromptResponseItem. Nullable payloads are passed
 * on unchanged, and no state is kept between calls.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptResponse

class ExamPromptActionListener : PromptView.PromptActionListener<PromptResponse> {
    override fun onPromptClosed() {
        TaldavoApplication.getComponent().getServices().getEventBusHelper()
            .post(ExamScoresAbandoned(2))
    }

    override fun onExamsInfo(payload: ExamsInfoPayload?) {
        TaldavoApplication.getComponent().getServices().getEventBusHelper()
            .post(PromptResponseEvent(2,
                payload))
    }

    override fun onPromptResponse(promptResponse: PromptResponse?) {
        TaldavoApplication.getComponent().getServices().getEventBusHelper()
            .post(
                PromptResponseItem(
                    2,
                    promptResponse
                )
            )
    }
}
