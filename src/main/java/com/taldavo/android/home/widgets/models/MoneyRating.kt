/*
 * Holds a count, a mean and an integer sum for a rating.
 */
package com.taldavo.android.home.widgets.models

data class MoneyRating(
    val count: Int,
    val mean: Double,
    val sum: Int
)
