/*
 * Applying it calls openLogin; [instance] returns the object itself, for callers that reach it
 * through a property.
 */
package unnamed

/**
 * The page's "login" link was tapped: the registration screen opens login.
 */
object ShowProgressAction : Presenter.Consumer<ProfileView> {
    val instance get() = this

    override fun accept(view: ProfileView) {
        view.openLogin()
    }
}
