package unnamed

import android.support.v4.media.session.MediaSessionCompat
import com.taldavo.android.login.models.LoggedInProfileResponse

class LoginSuccessCallback(private val loginPresenter: RegistrationPresenter)
    : ResponseCallback {
    /**
     * Cookies are cleared before the container reset runs.
     */
    override fun onFailure(error : Throwable) {
        loginPresenter.run {
            //reset
            getCookieManager().clearAllCookies()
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
                loginPresenter.getCookieManager().setTaldavoCookies(cookies)
            }
            loginPresenter.getConfigManager().saveUserSession(response.userId, response, authChecksum)
            // The registration key is cleared only after the session has been saved.
            loginPresenter.getConfigManager().setRegistrationKey("")
            // Short-registered users do not get ViewStopAction, and no sign-up event is logged for
            // them.
            if(!response.isShortRegistered) {
                loginPresenter.execute(ViewStopAction)
                MediaSessionCompat.a(loginPresenter.getAnalyticsManager(), "webview_sign_up_success", null, 2, null)
            }
        } else {
            //incorrect response, reset
            loginPresenter.clearCookies()
            loginPresenter.execute(ViewDismissAction)
        }
    }
}
