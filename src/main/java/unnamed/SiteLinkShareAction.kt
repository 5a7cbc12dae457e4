/*
 * Makes a hamburger view open a page whose URL is a fixed site base plus the presenter's
 * profile-edit path.
 */
package unnamed

class SiteLinkShareAction<V>(
    private val presenter: HomePresenter
) : Presenter.Consumer<HamburgerView> {
    override fun accept(view: HamburgerView) {
        // The cast throws ClassCastException if configManager is not an AppPreferences.
        view.openPageUrl(
            "https://www.edu-portal.example" + (presenter.configManager as AppPreferences).editProfileUrl
        )
    }
}
