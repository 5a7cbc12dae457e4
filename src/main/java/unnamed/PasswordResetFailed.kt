/*
 * Keeps the refused response; when run, it hides the loader and then shows responseMessage, and a
 * null message leaves only the loader hidden.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

/**
 * The backend refused the reset (for example a used link): the screen shows its message.
 */
class PasswordResetFailed(private val response: LoggedInProfileResponse) : BasePresenter.Consumer<ActivityView> {
    override fun accept(view: ActivityView) {
        view.hideLoading()
        response.responseMessage?.let { view.showMessage(it) }
    }
}
