/*
 * Turns a named list of menu items into a HamburgerSection.
 */
package com.taldavo.android.shell.models

class HamburgerNestedItem {
    var sectionName: String? = null
    var itemsList: List<HamburgerItems>? = null

    /**
     * Copies the name into header and shares the same list reference, so the items themselves are
     * not copied.
     */
    fun toSection(): HamburgerSection {
        val section = HamburgerSection()
        section.header = sectionName
        section.items = itemsList
        return section
    }
}
