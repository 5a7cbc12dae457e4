/*
 * Hands its fixed college list to a shortlist view on each bind.
 */
package unnamed

class ItemsListBinder<V>(private val items: List<ShortlistedCollege>) :
    Presenter.Consumer<ShortListView> {

    override fun bindView(view: ShortListView) {
        view.showColleges(items)
    }
}
