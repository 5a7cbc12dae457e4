/*
 * Holds optional display orderings and a rating-id-to-name mapping, each possibly null.
 */
package com.taldavo.android.home.widgets.models

data class AggregateRatingConfig(
    val aggregateRatingDisplayOrder: AggregateRatingDisplayOrder?,
    val intervalsDisplayOrder: IntervalsDisplayOrder?,
    val ratingIdToDisplayNameMapping: RatingIdToDisplayNameMapping?
)
