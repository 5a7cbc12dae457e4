/*
 * Adds status, message and menu data fields to ApiCommonResponse for the menu request.
 */
package com.taldavo.android.shell.models

import com.taldavo.android.common.network.ApiCommonResponse

class HamburgerResponse : ApiCommonResponse() {
    var status: String? = null
    var message: String? = null
    var data: HamburgerData? = null
}
