/*
 * Has the same shape as CampusFacilitiesRating: required count, integer sum and double mean.
 */
package com.taldavo.android.home.widgets.models

data class CrowdCampusRating(
    val count: Int,
    val mean: Double,
    val sum: Int
)
