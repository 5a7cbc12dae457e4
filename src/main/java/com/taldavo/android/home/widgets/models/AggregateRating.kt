/*
 * Groups five rating categories, any of which may be null when absent.
 */
package com.taldavo.android.home.widgets.models

data class AggregateRating(
    val averageRating: AverageRating?,
    val campusFacilitiesRating: CampusFacilitiesRating?,
    val crowdCampusRating: CrowdCampusRating?,
    val facultyRating: FacultyRating?,
    val moneyRating: MoneyRating?
)
