/*
 * A consumer chosen by id on the hamburger view: 0 shows the config manager's logged-in user, 1
 * shows the loader, and any other id does nothing.
 */
package unnamed

/**
 * The drawer's steps around a menu response: 0 shows the saved user when the response names none,
 * 1 shows the loaded contents.
 */
class HamburgerViewAction(private val id: Int, private val owner: HamburgerResponseCallback) : Consumer<HamburgerView> {
    override fun accept(t: HamburgerView) {
        when (id) {
            0 -> t.showUserProfile(owner.presenter.component.configManager.loggedInUser)
            1 -> t.showLoader()
        }
    }
}
