package com.taldavo.android.home.widgets.models

/**
 * isContributor is a String, not a Boolean; either question list may be null.
 */
data class TopTrendingQuestionsAnswerResponse(
    val isContributor: String,
    val unanswered: List<TopTrendingQuestionsResponse>?,
    val answered: List<TopTrendingQuestionsResponse>?,
    val anaBaseUrl: String?,
    val unansweredLink: String
)
