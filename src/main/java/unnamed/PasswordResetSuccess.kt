/*
 * A single object, since unlike PasswordResetFailed it carries no response data.
 */
package unnamed

/**
 * The new password is set and the user signed in: the screen opens the shell.
 */
object PasswordResetSuccess : BasePresenter.Consumer<ActivityView> {
    override fun accept(view: ActivityView) {
        view.hideLoading()
        view.showEmpty()
    }
}
