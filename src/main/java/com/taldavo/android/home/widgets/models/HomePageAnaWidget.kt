/*
 * Pairs an optional list of TopTrendingQuestionsResponse items with an optional anaBaseUrl string.
 */
package com.taldavo.android.home.widgets.models

data class HomePageAnaWidget(
    val homepage: List<TopTrendingQuestionsResponse>?,
    val anaBaseUrl: String?
)
