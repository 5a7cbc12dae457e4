/*
 * Pairs an optional AggregateRating with an optional total count; either may be null.
 */
package com.taldavo.android.home.widgets.models

data class AggregateReviewData(
    val aggregateRating: AggregateRating?,
    val totalCount: Int?
)
