/*
 * On bind shows the logged-in user, starts an async hamburger-menu fetch answered through
 * HamburgerResponseCallback, and hides the empty state without waiting; homeApiManager must be a
 * HamburgerMenuRepository.
 */
package unnamed

class ProfileBinder(val component: HomePresenter) :
    Presenter.Consumer<HamburgerView> {

    override fun bindView(view: HamburgerView) {
        view.showUserProfile(component.configManager.loggedInUser)
        val callback = HamburgerResponseCallback(this)
        val repository = component.homeApiManager as HamburgerMenuRepository
        repository.apiService.getHamburgerMenu().enqueue(HamburgerMenuCallback(repository, callback))
        view.hideEmptyState()
    }

    val owner: HomePresenter
        get() = component
}
