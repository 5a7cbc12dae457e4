/*
 * Holds five non-null rating strings, one per category, in one value.
 */
package com.taldavo.android.home.widgets.models

data class AggregateRatingDisplayOrder(
    val avgSalaryPlacementRating: String,
    val campusFacilitiesRating: String,
    val crowdCampusRating: String,
    val facultyRating: String,
    val moneyRating: String
)
