package unnamed

/**
 * View side of the shortlist screen, adding content show/hide toggles to PresenterView.
 */
interface ShortListView : PresenterView {
    fun showContent()

    fun showColleges(colleges: List<WalkThroughItem>)

    fun hideContent()
}
