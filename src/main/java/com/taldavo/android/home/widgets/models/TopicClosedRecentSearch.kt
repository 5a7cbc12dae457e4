/*
 * Adds answer and question counts to ClosedRecentSearch, passing name, url, image and subtitle to
 * its constructor.
 */
package com.taldavo.android.home.widgets.models

class TopicClosedRecentSearch(
    name: String,
    url: String,
    imageUrl: String?,
    val answerCount: Int,
    val questionCount: Int,
    subtitle: String?
) : ClosedRecentSearch(name, url, imageUrl, subtitle)
