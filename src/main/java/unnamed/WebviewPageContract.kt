/*
 * Pairs the web page's view and presenter interfaces. The Presenter adds retry, refresh and
 * re-download on top of MetaInfoContract's members.
 */
package unnamed

/**
 * The in-app web page: WebviewPageFragment is the view, PdfDownloadPresenter the presenter.
 */
interface WebviewPageContract {

    interface View : ViewContract, UrlRedirectView<Presenter>

    interface Presenter : MetaInfoContract {
        /** Loads the page again after an error. */
        fun retry()

        /** Loads the page again on pull to refresh. */
        fun refresh()

        /** Downloads the file described by [fileJson] (a PdfFile as JSON) again. */
        fun openLandingUrl(fileJson: String)
    }
}
