/*
 * Handles the short-registration profile response for LoginPresenter. On success it first marks
 * the incomplete web registration as not done and syncs the short-registered flag. A valid result
 * then stores the cookies and the session and logs success. Users who are not short-registered
 * also get ShowRetryAction. Other results dispatch HideContentAction, and call errors dispatch
 * ProfileFetchFailedAction.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class ShortRegistrationCallback(private val presenter: LoginPresenter) :
    ResponseCallback<LoggedInProfileResponse?> {
    override fun onSuccess(response: LoggedInProfileResponse?) {
        // The cast throws on a null response before any state is changed.
        val result = response as LoggedInProfileResponse
        presenter.configManager.setIncompleteRegistrationDoneOnWeb(false)
        if (!result.isShortRegistered) {
            // The stored flag is only lowered here; a true isShortRegistered leaves it unchanged.
            presenter.configManager.isUserShortRegistered = false
        }
        val checkSum = result.authChecksum
        val code = result.responseCode
        // A session is saved only with a checksum and response code 0; otherwise HideContentAction
        // is dispatched.
        if (checkSum != null && code == ApiStatus.SUCCESS.code) {
            val cookies = result.cookies
            if (cookies != null) {
                // Missing cookies are skipped, but the session is still saved.
                presenter.cookieManager.setTaldavoCookies(cookies)
            }
            presenter.configManager.saveUserSession(result.userId, result, checkSum)
            presenter.analyticsManager.logEvent("short_registration_success")
            if (!result.isShortRegistered) {
                presenter.dispatch(ShowRetryAction)
            }
        } else {
            presenter.dispatch(HideContentAction)
        }
    }

    override fun onError(throwable: Throwable) {
        presenter.dispatch(ProfileFetchFailedAction)
    }
}
