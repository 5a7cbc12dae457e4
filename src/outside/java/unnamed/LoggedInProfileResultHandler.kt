/*
 * Given a view that must be a ProfileEditView, hides its loading state and shows the response's
 * message when there is one.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoggedInProfileResultHandler<V>(private val response: LoggedInProfileResponse?) : Presenter.Consumer<Any> {

    override fun onResult(view: Any) {
        val profileEditView = view as ProfileEditView
        profileEditView.hideLoading()
        // A null response throws here, after loading is already hidden.
        val responseMessage = response!!.getResponseMessage()
        if (responseMessage != null) {
            profileEditView.showMessage(responseMessage)
        }
    }
}
