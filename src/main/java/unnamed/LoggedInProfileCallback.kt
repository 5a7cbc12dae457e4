/*
 * Processes the logged-in profile response for LoginManagerImpl. An error binds an ErrorCallback.
 * On success a short registration is flagged and the view is closed. Next, the
 * registration-complete flag is cleared, and the session token is either fetched or re-sent to the
 * token manager. If the response carries a checksum and the success code, the cookies, session and
 * user cookie are stored and login success is reported; otherwise login failure is reported.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.models.LoggedInProfileResponse

class LoggedInProfileCallback(private val presenter: LoginManagerImpl) :
    ResponseCallback<LoggedInProfileResponse> {
    override fun onError(error: Throwable) {
        presenter.bindView(ErrorCallback(error))
    }

    override fun onSuccess(data: LoggedInProfileResponse) {
        val profileResponse = data

        if (profileResponse.isShortRegistered) {
            presenter.getUserPreferences().isUserShortRegistered = true
            presenter.bindView(ViewClosingAction)
        }
        // Cleared before token handling, so the else-branch check below reads false if the
        // preference returns what was just written.
        presenter.getUserPreferences().isRegistrationComplete = false
        // Fetch a new token when none is stored, otherwise hand the stored one over until registration is complete
        if (presenter.getUserPreferences().getSessionToken().isNullOrEmpty()) TaldavoApplication.getComponent()
            .appComponent().tokenManager().fetchToken()
        else if (!presenter.getUserPreferences().getSessionToken().isNullOrEmpty() && !presenter.getUserPreferences().isRegistrationComplete)
            presenter.getUserPreferences().getSessionToken()?.let {
                TaldavoApplication.getComponent().appComponent().tokenManager()
                    .onNewToken(
                        it
                    )
            }

        val checksum = profileResponse.authChecksum
        val responseCode = profileResponse.responseCode
        // Both must hold: a null checksum or any other response code, even with cookies present,
        // leads to onLoginFailure.
        if (checksum != null && responseCode == ApiStatus.SUCCESS.code) {
            // Cookies are stored in the cookie store before the session is saved.
            profileResponse.cookies?.let {
                presenter.getCookieStore().setTaldavoCookies(
                    it
                )
            }
            presenter.getUserPreferences().saveUserSession(profileResponse.userId, profileResponse, checksum)
            profileResponse.cookies?.let {
                val count = it.size
                // Stops at the first cookie named "user", so later duplicates are ignored; with no
                // such cookie the stored user cookie is left untouched.
                for (i in 0 until count) {
                    if (it[i].cookieName == "user") {
                        presenter.getUserPreferences().setUserCookie(it[i].value)
                        break
                    }
                }
            }
            // Short-registered users already got ViewClosingAction above, so they get no success
            // callback; a null responseMessage is passed as the text "null" by the template.
            if (!profileResponse.isShortRegistered)
                presenter.onLoginSuccess("${profileResponse.responseMessage}")
        } else {
            presenter.onLoginFailure()
        }
    }
}
