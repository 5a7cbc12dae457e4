/*
 * Wraps a list of shortlist item responses in one data object.
 */
package com.taldavo.android.home.widgets.models

data class YourShortListItemData(
    val popularInstituteTuple: List<YourShortlistItemResponse>
)
