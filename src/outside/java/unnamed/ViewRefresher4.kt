package unnamed

/**
 * Stateless singleton, so one instance serves every refresh.
 */
object ViewRefresher4 : Presenter.Consumer<ForgotPasswordView> {
    override fun accept(t : ForgotPasswordView) = t.refresh()
}
