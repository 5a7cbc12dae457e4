/*
 * Presenter action that resets a ProfileView and then passes it a registration page URL tagged
 * with the caller's origin.
 */
package unnamed

class RegistrationPageAction(val fromWhere:String) : Presenter.ActionCallback<ProfileView> {
    override fun accept(view: ProfileView) {
        view.onRetry()
        view.showEmpty()

        var url = "https://www.portal.example/muser5/UserActivityAMP/getRegistrationAmpPage"
        url += "?fromwhere=$fromWhere&actionType=registration"

        view.showMessage(url)
    }
}
