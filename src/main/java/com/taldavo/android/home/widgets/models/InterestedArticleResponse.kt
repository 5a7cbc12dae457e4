/*
 * Holds a blog image URL, title, last-modified date, url and summary, each nullable.
 */
package com.taldavo.android.home.widgets.models

data class InterestedArticleResponse(
    val blogImageURL: String?,
    val blogTitle: String?,
    val lastModifiedDate: String?,
    val url: String?,
    val summary : String?
)
