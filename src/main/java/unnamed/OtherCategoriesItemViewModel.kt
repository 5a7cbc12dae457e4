/*
 * Wraps one category item in a screen event. The constructor is private, so instances come only
 * from create, which stores the given item.
 */
package unnamed

import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl.CategoryItem

class OtherCategoriesItemViewModel private constructor(otherCategoriesItem: CategoryItem) : ScreenEvent() {

    val otherCategoriesItem: CategoryItem

    init {
        this.otherCategoriesItem = otherCategoriesItem
    }

    companion object {
        fun create(otherCategoriesItem: CategoryItem): OtherCategoriesItemViewModel {
            return OtherCategoriesItemViewModel(otherCategoriesItem)
        }
    }
}
