/*
 * Adds loader, toast and tooltip calls to the presenter's view and to the navigation targets. The
 * default methods forward other names to those calls, so an implementer writes only the abstract
 * ones.
 */
package unnamed

/** The login screen, as its presenter and the presenter's view actions see it. */
interface LoginView : PresenterView, LoginPresenterHost {
    fun hideLoader()

    fun showShortRegistrationDialog()

    fun showToast(string: String)

    /** Takes the error tooltip off the field [fieldId]. */
    fun dismissFieldError(fieldId: Int)

    // The names that the view actions call the above by.
    fun hideProgress() = hideLoader()

    fun hideLoading() = hideLoader()

    fun showError(message: String) = showToast(message)

    fun closeView() = showShortRegistrationDialog()
}

/** Where the login presenter sends its screen. */
interface LoginPresenterHost {
    fun navigateToForgotPassword()

    fun navigateToRegistration()

    fun navigateToShell()

    fun closeScreen()
}
