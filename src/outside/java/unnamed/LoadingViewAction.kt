package unnamed

/**
 * Passes the loading state to the view.
 */
internal object LoadingViewAction : Presenter.Consumer<ViewContract> {
    /**
     * Holds no state, so this one object can serve every view.
     */
    override fun apply(view: ViewContract) {
        view.applyState(AppConstants.accessor.loadingState())
    }

}
