/*
 * Maps view events to presenter actions. showMessage shows the loader and fetches a profile
 * through a ShortRegistrationCallback, and the presenter also recognizes one registration page
 * URL.
 */
package unnamed

class LoginPresenter(
        private val loginApiManager: LoginService,
        val configManager: ConfigManager,
        val cookieManager: WebCookieStore,
        val analyticsManager: AnalyticsManager) : Presenter<FeedbackViewContract>(), CourseListView {

    override fun hideLoader() {
        withView(ShowContentAction)
    }

    /**
     * loginApiManager must be a LoginRepository at runtime, or this cast throws
     * ClassCastException.
     */
    override fun showMessage(data: String) {
        withView(ShowLoaderAction)
        val callback = ShortRegistrationCallback(this)
        (loginApiManager as LoginRepository).fetchProfile(data, callback)
    }

    override fun onRetry() {
        withView(RetryAction(this))
    }

    /**
     * The match is by substring, so a URL with extra text around this path and query still passes;
     * null never passes.
     */
    override fun isValid(url: String?): Boolean {
        return if (url != null) url.contains("muser5/UserActivityAMP/getRegistrationAmpPage?fromwhere=pwa&regType=shortRegistration") else false
    }

    override fun showEmptyState() {
        withView(PageLoadedAction)
    }

}
