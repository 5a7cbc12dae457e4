/*
 * Passes a ResponseCallback's outcome to a ResetPasswordPresenter: errors go to handleNoInternet,
 * and results are processed through forwardResult.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoggedInProfileCallback3(private val presenter: ResetPasswordPresenter) : ResponseCallback {

    override fun onError(error: Throwable) = presenter.handleNoInternet(NoInternetCallback.instance)

    override fun onSuccess(data: Any?) {
        // Null data, or data of any other type, makes this cast throw.
        val response = data as LoggedInProfileResponse
        presenter.forwardResult { presenter ->
            presenter.processProfileResponse(response)
        }
    }
}
