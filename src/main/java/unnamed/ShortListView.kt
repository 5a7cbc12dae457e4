package unnamed

/**
 * View side of the shortlist screen, adding content show/hide toggles to BaseView2.
 */
interface ShortListView : BaseView2 {
    fun showContent()

    fun showColleges(colleges: List<WalkThroughItem>)

    fun hideContent()
}
