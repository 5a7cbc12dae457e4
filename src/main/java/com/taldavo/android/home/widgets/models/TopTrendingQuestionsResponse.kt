/*
 * Describes one trending question entry; every field is nullable, including the answer count, so
 * readers must handle any value being absent.
 */
package com.taldavo.android.home.widgets.models

data class TopTrendingQuestionsResponse(
    val URL: String?,
    val answerOwnerLevel: String?,
    val answerOwnerName: String?,
    val answerOwnerImage: String?,
    val questionOwnerName: String?,
    val activityTime: String?,
    val answerText: String?,
    val title: String?,
    val type: String?,
    val creationDate: String?,
    val answerCount: Int?
)
