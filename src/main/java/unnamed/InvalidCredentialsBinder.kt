/*
 * Hides login progress and shows a fixed credentials error; use the shared instance.
 */
package unnamed

class InvalidCredentialsBinder<V> private constructor() :
    Presenter.Consumer<LoginView> {
    override fun bindView(view: LoginView) {
        view.hideProgress()
        view.showError("Invalid user email/Password")
    }

    companion object {
        @JvmField
        val instance = InvalidCredentialsBinder<Any?>()
    }
}
