/*
 * Holds one page of shortlist items with a last-page flag, a count and shortlist URL meta. Gson
 * reads two of these properties from JSON keys that differ from their names.
 */
package com.taldavo.android.myshortlists.models

import com.google.gson.annotations.SerializedName
import com.taldavo.android.home.widgets.models.StartShortlistUrlMeta
import com.taldavo.android.home.widgets.models.YourShortlistItemResponse

class MyShortlistsData(
    @SerializedName("popularInstituteTuple")
    val myShortlists: List<YourShortlistItemResponse>?,
    val lastPage: Boolean,
    var myShortlistsCount: Int? = 0,
    @SerializedName("shortllistUrl")
    val startShortlistUrlMeta: StartShortlistUrlMeta?
)
