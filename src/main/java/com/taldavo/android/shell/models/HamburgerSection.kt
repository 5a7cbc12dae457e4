/*
 * Groups menu items under an optional header, and both fields default to null.
 */
package com.taldavo.android.shell.models

class HamburgerSection {
    var header: String? = null
    var items: List<HamburgerItems>? = null
}
