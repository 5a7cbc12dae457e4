/*
 * Holds one call-to-action's id, type, and disabled and selected flags.
 */
package com.taldavo.android.webview.models

class CTAMetaData (
    val id: String,
    val type: String,
    val disabled: Boolean = false,
    val selected: Boolean = false
){

}
