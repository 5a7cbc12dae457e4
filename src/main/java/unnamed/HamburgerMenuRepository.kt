/*
 * Builds lists of drawer rows for the hamburger view. One list is a fixed default menu: a header,
 * three links, a separator and logout. The other is built from a HamburgerSection tree. The
 * section builder recurses into nested sections and flattens all rows of each nested section into
 * the child list of the item that holds it. The home API service is handed out unchanged through
 * apiService.
 */
package unnamed

import com.taldavo.android.shell.models.HamburgerSection
import com.taldavo.android.shell.views.TaldavoHamburgerView

class HamburgerMenuRepository(private val homeApiService: HomeApiService,
                              val webViewCookieManager: WebCookieStore) : HomeApiManager {

    /**
     * Always returns the same six rows in this order, with the separator placed just before
     * logout.
     */
    fun buildDefaultMenu(): MutableList<TaldavoHamburgerView.HamburgerItem> {
        val hamburgerItems = ArrayList<TaldavoHamburgerView.HamburgerItem>()

        hamburgerItems.add(TaldavoHamburgerView.SectionHeaderItem.createHeader("About Campusly"))
        hamburgerItems.add(TaldavoHamburgerView.NestedHamburgerItem.create(HamburgerItemIds.aboutUsId(), "About Us"))
        hamburgerItems.add(TaldavoHamburgerView.NestedHamburgerItem.create(HamburgerItemIds.feedbackId(), "Feedback"))
        hamburgerItems.add(TaldavoHamburgerView.NestedHamburgerItem.create(HamburgerItemIds.studyAbroadId(), "Study Abroad"))
        hamburgerItems.add(TaldavoHamburgerView.IdHamburgerItem.create(HamburgerItemIds.separatorId()))
        hamburgerItems.add(TaldavoHamburgerView.NestedHamburgerItem.create(HamburgerItemIds.logoutId(), "Logout"))
        return hamburgerItems
    }

    /**
     * Rows come out as an optional header, then one row per item, then a separator. For example, a
     * section with header "Ranks" and two items without children gives four rows.
     */
    fun buildSectionMenu(section: HamburgerSection): MutableList<TaldavoHamburgerView.HamburgerItem> {
        val hamburgerItems = ArrayList<TaldavoHamburgerView.HamburgerItem>()
        // A null header is written back into the section as an empty string, so the null check
        // below always passes and a missing header only drops the header row.
        section.header = section.header ?: ""
        val sectionHeader = section.header
        if (sectionHeader != null) {
            if (sectionHeader.isNotEmpty()) {
                hamburgerItems.add(TaldavoHamburgerView.SectionHeaderItem.createSectionHeader(sectionHeader))
            }

            // A section with a null item list gives at most a header row, with no separator.
            if (section.items != null) {
                for (item in section.items) {
                    val nestedItems = ArrayList<TaldavoHamburgerView.HamburgerItem>()
                    if (item.nestedItems != null) {
                        for (nestedItem in item.nestedItems) {
                            // Each nested section is built by the same method, and its header,
                            // items and separator all go flat into this item's child list.
                            nestedItems.addAll(buildSectionMenu(nestedItem))
                        }
                    }
                    // A null title becomes an empty string, while href and metaInfo are passed
                    // through as they are.
                    hamburgerItems.add(TaldavoHamburgerView.NestedHamburgerItem.createWithTitle(item.title ?: "",
                            item.href,
                            nestedItems,
                            item.metaInfo))
                }
                // A separator closes every section that has an item list, even an empty one.
                hamburgerItems.add(TaldavoHamburgerView.IdHamburgerItem.create())
            }
        }
        return hamburgerItems
    }

    val apiService: HomeApiService
        get() = homeApiService
}
