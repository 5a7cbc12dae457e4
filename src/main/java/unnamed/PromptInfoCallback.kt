/*
 * Handles the answer to a submitted home prompt on the home view model; every result goes out with
 * postValue, so this works from any thread.
 */
package unnamed

import com.taldavo.android.prompts.models.PromptInfo

public class PromptInfoCallback(private val owner: HomeViewModel) : ResponseCallback<PromptInfo?> {
    override fun onError(error: Throwable) {
        // Uses a fixed message when the throwable carries none.
        owner.getErrorLiveData().postValue(Pair(ErrorType.API_FAILED, error.message ?: "Problem occurred while submitting prompt"))
    }

    override fun onSuccess(successResponse: PromptInfo?) {
        val userId = owner.configManager.userId
        // Prompt state is saved only for a signed-in user; action 23 is posted regardless.
        if (userId != null) {
            owner.configManager.savePromptState(userId, 3)
        }
        owner.getActionLiveData().postValue(23)

        // The section is posted only if the response and its widget model are non-null.
        successResponse?.let {
            // A null successResponse means no prompt is left, so only the prompt state and action
            // 23 are posted.
            val widgetModel = owner.toWidgetModel(successResponse)
            widgetModel?.let {
                // The index is read from getWidgetIndex at posting time.
                owner.getSectionLiveData().postValue(Pair(owner.getWidgetIndex(), widgetModel))
            }
        }
    }
}
