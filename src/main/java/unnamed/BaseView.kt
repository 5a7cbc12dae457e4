package unnamed

/**
 * The home page as its view model's results reach it.
 */
interface BaseView : PresenterView {
    fun showShimmer()
    fun hideShimmer()
    fun openUrl(url: String)
}
