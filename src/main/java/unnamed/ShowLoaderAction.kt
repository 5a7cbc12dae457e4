/*
 * Calls showError and then showProgress, so the progress call is the last one applied.
 */
package unnamed

/**
 * The profile fetch starts: the page is hidden behind the loader.
 */
object ShowLoaderAction : Presenter.Consumer<FeedbackViewContract> {
    override fun accept(view: FeedbackViewContract) {
        view.showError()
        view.showProgress()
    }
}
