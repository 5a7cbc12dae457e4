/*
 * Holds the login screen's services and turns the screen's taps into view calls through bindView.
 * Login answers come back as onLoginSuccess or onLoginFailure.
 */
package unnamed

/**
 * The login screen's presenter: sends the credentials through LoginService, and
 * LoggedInProfileCallback, which handles the answer, calls back [onLoginSuccess] or
 * [onLoginFailure].
 */
class LoginManagerImpl(
    private val loginApiManager: LoginService,
    private val configManager: ConfigManager,
    private val cookieManager: WebCookieStore,
    private val analyticsManager: AnalyticsManager
) : Presenter<LoginView?>(), ErrorView {

    override fun login(email: String, password: String) {
        // The callback receives this presenter, whose public getters expose the config and cookie
        // stores.
        loginApiManager.login(email, password, LoggedInProfileCallback(this))
    }

    override fun onForgotPasswordClicked() = bindView { it?.navigateToForgotPassword() }

    override fun onSignUpClicked() = bindView { it?.navigateToRegistration() }

    /**
     * Logged in means the stored user details are complete; no network call is made.
     */
    override fun isUserLoggedIn(): Boolean = configManager.isUserDetailsComplete()

    override fun showFieldError(fieldId: Int) = bindView { it?.dismissFieldError(fieldId) }

    fun getUserPreferences(): ConfigManager = configManager

    fun getCookieStore(): WebCookieStore = cookieManager

    /** The session is saved: on to the shell. */
    fun onLoginSuccess(message: String) = bindView {
        // The loader goes off and the toast shows first, then the shell opens, then the login
        // screen closes.
        it?.run {
            hideLoader()
            showToast(message)
            navigateToShell()
            closeScreen()
        }
    }

    fun onLoginFailure() = bindView(InvalidCredentialsBinder.instance)
}
