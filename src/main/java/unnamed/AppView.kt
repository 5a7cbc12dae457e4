package unnamed

import android.content.Context

/**
 * Extends Presenter typed to ForgotPasswordView and adds dialog, message and progress calls.
 */
interface AppView : Presenter<ForgotPasswordView> {
    fun showDialog(context: Context,message: String)

    fun showMessage(message: String)

    fun hideProgress()
}
