/*
 * Holds trending questions split into answered and unanswered lists, with a contributor flag held
 * as a string and two links; either list may be null.
 */
package com.taldavo.android.home.widgets.models

data class TopTrendingQuestionsAnswerResponse(
    @get:JvmName("contributor")
    val isContributor: String,
    @get:JvmName("unanswered")
    val unanswered: List<TopTrendingQuestionsResponse>?,
    @get:JvmName("answered")
    val answered: List<TopTrendingQuestionsResponse>?,
    val anaBaseUrl: String?,
    @get:JvmName("unansweredLink")
    val unansweredLink: String
) {
    /**
     * The JvmName renames above move the property getters off these names, so these functions can
     * use them without a JVM signature clash.
     */
    fun isContributor() = isContributor
    fun getUnanswered() = unanswered
    fun getAnswered() = answered
    fun getUnansweredLink() = unansweredLink
}
