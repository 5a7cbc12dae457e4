package unnamed

/**
 * The login presenter, as the login screen and its text watchers call it.
 */
interface ErrorView :
    BaseContract<LoginView?> {
    fun login(email: String, password: String)
    fun onForgotPasswordClicked()
    fun isUserLoggedIn(): Boolean
    fun onSignUpClicked()
    /** The field [fieldId] holds valid input again. */
    fun showFieldError(fieldId: Int)
}
