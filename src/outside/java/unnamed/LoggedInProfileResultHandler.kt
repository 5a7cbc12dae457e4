package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoggedInProfileResultHandler<V>

    ( private val response: LoggedInProfileResponse?) : Presenter.Consumer<Any> {




    /**
     * View must be a ProfileEditView and the response non-null. Loading is hidden before any
     * message is shown.
     */
    override fun onResult(view: Any) {
        val view1 = view as ProfileEditView
        view1.hideLoading()
        val responseMessage = response!!.getResponseMessage()
        if (responseMessage != null) {
            view1.showMessage(responseMessage)
        }
    }
}
