package com.taldavo.android.shell.models

import com.taldavo.android.common.network.ApiCommonResponse

/** The category page found for a drawer item's filters: its path on the site. */
class HamburgerNestedItemUrl : ApiCommonResponse() {
    var data: String? = null
}
