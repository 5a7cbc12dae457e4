package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoginSuccessCallback(private val loginPresenter: RegistrationPresenter)
    : ResponseCallback<Any> {
    /**
     * Cookies are cleared before the container reset runs.
     */
    override fun onError(error : Throwable) {
        loginPresenter.run {
            //reset
            cookieManager.clearAllCookies()
            execute(ContainerResetAction)
        }
    }

    /**
     * Verify whether user is correctly logged in the application
     */
    override fun onSuccess(data : Any) {
        // data must be a LoggedInProfileResponse, or this cast throws.
        val response = data as LoggedInProfileResponse
        var authChecksum = response.authChecksum
        var msg = response.responseCode
        // The session is saved only when a checksum is present and responseCode is 0.
        if (null != authChecksum && msg == 0) { //zero for response ok
            //means response seems correct
            val cookies = response.cookies
            cookies?.run {
                loginPresenter.cookieManager.setTaldavoCookies(cookies)
            }
            loginPresenter.configManager.saveUserSession(response.userId, response, authChecksum)
            // The registration key is cleared only after the session has been saved.
            loginPresenter.configManager.registrationKey = ""
            // Short-registered users do not get ProfileDoneAction, and no sign-up event is logged for
            // them.
            if(!response.isShortRegistered) {
                loginPresenter.execute(ProfileDoneAction)
                loginPresenter.analyticsManager.logEvent("webview_sign_up_success")
            }
        } else {
            //incorrect response, reset
            loginPresenter.clearCookies()
            loginPresenter.execute(HideProfileLoadingAction)
        }
    }
}
