/*
 * Callback for a prompt request made by HomeViewModel. On error, a consumable (22, false) pair is
 * posted to promptActionLiveData. On success, action 22 is posted, and a non-null response is
 * turned into a widget model and posted at the current widget index.
 */
package unnamed

import com.taldavo.android.prompts.models.PromptInfo

public class PromptSubmitFallbackCallback(private val owner: HomeViewModel) : ResponseCallback<PromptInfo?> {
    override fun onError(error: Throwable) {
        owner.promptActionLiveData.postValue(
            ConsumableEvent(
                Pair(
                    22,
                    false
                )
            )
        )
    }

    override fun onSuccess(successResponse: PromptInfo?) {
        // Widget positions 1 and 2 are set only when the config manager has a user id.
        if (owner.configManager.userId != null) {
            owner.setWidgetPosition(1)
            owner.setWidgetPosition(2)
        }
        owner.getActionLiveData().postValue(22)

        successResponse?.let {
            val widgetModel = owner.toWidgetModel(successResponse)
            // toWidgetModel may return null, and in that case no section update is posted.
            widgetModel?.let {
                owner.getSectionLiveData().postValue(Pair(owner.getWidgetIndex(), widgetModel))
            }
        }
    }

}
