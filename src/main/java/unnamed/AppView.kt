package unnamed

import android.content.Context

/**
 * Extends BaseContract typed to ForgotPasswordView and adds dialog, message and progress calls.
 */
interface AppView : BaseContract<ForgotPasswordView> {
    fun showDialog(context: Context,emailAddress: String)

    fun showMessage(message: String)

    fun hideProgress()

    /** The screen's "Reset password" tap: hideProgress logs it and asks the screen for the address. */
    fun resetPassword() = hideProgress()
}
