/*
 * Holds a rating count, sum and mean; the mean is stored here, not computed.
 */
package com.taldavo.android.home.widgets.models

data class FacultyRating(
    val count: Int,
    val mean: Double,
    val sum: Int
)
