/*
 * Clears both login field errors and hides progress; use the shared instance.
 */
package unnamed

class ResetViewBinder<V> private constructor() :
    Presenter.Consumer<LoginView> {
    override fun bindView(view: LoginView) {
        view.clearEmailError()
        view.hideProgress()
        view.clearPasswordError()
    }

    companion object {
        @JvmField
        val instance = ResetViewBinder<Any?>()
    }
}
