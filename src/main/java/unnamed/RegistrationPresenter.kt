/*
 * Presenter for the registration web page; progress and refresh states reach the view as shared
 * actions. showMessage loads the profile with the given key or, if it is blank, the stored one;
 * setTitle loads at once when a key is stored and otherwise asks the view to open the page;
 * showToast stores that key.
 */
package unnamed

class RegistrationPresenter(
    private val loginApiManager: LoginService,
    internal val configManager: ConfigManager,
    val cookieManager: CookieManager,
    val analyticsManager: AnalyticsManager
) : Presenter<ProfileView>(), ProfilePresenter {

    override fun showProgress() {
        withView(ShowProgressAction.instance)
    }

    override fun validate(url: String?): Boolean {
        // A substring test, so any URL containing that path passes regardless of host or query.
        return url != null && url.contains("muser5/UserActivityAMP/getRegistrationAmpPage")
    }

    override fun setTitle(from: String) {
        val registrationKey = configManager.registrationKey
        if (registrationKey.isNotEmpty() && !StringValidator.isBlank(registrationKey)) {
            showMessage(registrationKey)
        } else {
            withView(RegistrationPageAction(from))
        }
    }

    override fun hideProgress() {
        withView(ViewRefreshAction.instance)
    }

    override fun showMessage(data: String) {
        val registrationKey = if (data.isEmpty() || StringValidator.isBlank(data))
            configManager.registrationKey
        else
            data
        withView(ViewInitAction.instance)
        loginApiManager.fetchProfile(
            registrationKey,
            LoginSuccessCallback(this)
        )
    }

    override fun showToast(checksum: String) {
        configManager.registrationKey = checksum
    }

    internal fun clearCookies() {
        cookieManager.clearAllCookies()
    }
}
