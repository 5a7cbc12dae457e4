/*
 * data stays null when the response carries no path.
 */
package com.taldavo.android.shell.models

import unnamed.ApiResponseWrapper

/** The portal path of a category page, answered for a MetaInfo's filters. */
class HamburgerNestedItemUrl : ApiResponseWrapper() {
    var data: String? = null
}
