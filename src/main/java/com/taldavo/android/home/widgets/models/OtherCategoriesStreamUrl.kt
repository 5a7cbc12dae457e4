/*
 * Holds the nullable url carried as the data of a stream response.
 */
package com.taldavo.android.home.widgets.models

data class OtherCategoriesStreamUrl(
    val url: String?
)
