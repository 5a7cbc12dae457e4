/*
 * A ScreenEvent that carries one UsefulToolItem, fixed at construction, created through create and
 * read back through getUsefulToolsItem.
 */
package unnamed

import com.taldavo.android.shell.views.UsefulToolsWidgetImp

class UsefulToolsScreen(private val usefulToolsItem: UsefulToolsWidgetImp.UsefulToolItem) : ScreenEvent() {
    companion object {
        fun create(usefulToolsItem: UsefulToolsWidgetImp.UsefulToolItem): UsefulToolsScreen {
            return UsefulToolsScreen(usefulToolsItem)
        }
    }

    fun getUsefulToolsItem(): UsefulToolsWidgetImp.UsefulToolItem {
        return usefulToolsItem
    }
}
