/*
 * Holds count, mean and sum as nullable numbers, each independently absent.
 */
package com.taldavo.android.home.widgets.models

data class AverageRating(
    val count: Int?,
    val mean: Double?,
    val sum: Double?
)
