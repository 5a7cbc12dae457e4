/*
 * View action that tells a WebLinkView to open a fixed about-us page.
 */
package unnamed

object OpenAboutUsAction : BasePresenter.ViewAction<WebLinkView> {
    override fun run(view: WebLinkView) {
        view.openUrl("https://www.edu-portal.example/mcommon5/MobileSiteStatic/aboutus")
    }
}
