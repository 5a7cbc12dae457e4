/*
 * A consumer that calls refresh on each ForgotPasswordView it is given.
 */
package unnamed

/**
 * Stateless singleton, so one instance serves every refresh.
 */
object ForgotPasswordViewRefresher : Presenter.Consumer<ForgotPasswordView> {
    override fun accept(t : ForgotPasswordView) = t.refresh()
}
