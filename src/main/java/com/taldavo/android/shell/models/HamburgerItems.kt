/*
 * Describes one menu entry with its title, metadata, link and nested sections, and those sections
 * hold further entries, so menus can nest.
 */
package com.taldavo.android.shell.models

class HamburgerItems {
    var title: String? = null
    var metaInfo: MetaInfo? = null
    var href: Href? = null
    var nestedItems: List<HamburgerSection>? = null
}
