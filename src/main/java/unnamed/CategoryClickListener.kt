/*
 * Posts an event built from the category at position on the app's event bus. A position outside
 * the list throws IndexOutOfBoundsException at tap time.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.OtherCategoriesWidgetImpl.CategoryItem

/**
 * A tap on another category's title (kind 0) or icon (kind 1): the home page looks up its page.
 */
class CategoryClickListener(private val kind: Int, private val position: Int, private val categories: List<CategoryItem>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(OtherCategoriesItemViewModel.create(categories[position]))
    }
}
