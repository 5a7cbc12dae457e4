/*
 * Carries home profile card data; only the first name is required, every other field may be null.
 */
package com.taldavo.android.home.widgets.models

data class UserHomeProfileCard(
    val userFirstName: String,
    val userLastName: String?,
    val userImage: String?,
    val examsList: List<String>?,
    val admissionYear: Int?,
    val cityName: String?,
)
