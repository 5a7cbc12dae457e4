package unnamed

/**
 * Passes the hidden state to the view.
 */
internal object LoadingHideViewAction : Presenter.Consumer<ViewContract> {
    /**
     * Holds no state, so this one object can serve every view.
     */
    override fun apply(view: ViewContract) {
        view.applyState(AppConstants.accessor.hiddenState())
    }

}
