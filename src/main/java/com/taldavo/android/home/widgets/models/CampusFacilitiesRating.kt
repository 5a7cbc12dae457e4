/*
 * Holds a required count, integer sum and double mean for campus facilities.
 */
package com.taldavo.android.home.widgets.models

data class CampusFacilitiesRating(
    val count: Int,
    val mean: Double,
    val sum: Int
)
