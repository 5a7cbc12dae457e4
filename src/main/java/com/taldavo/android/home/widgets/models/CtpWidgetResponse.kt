/*
 * Holds nullable college counts by city, state and country, each next to the matching nullable
 * place name.
 */
package com.taldavo.android.home.widgets.models

data class CtpWidgetResponse(
    val collegeCountByCity: Int?,
    val collegeCountByState: Int?,
    val collegeCountByCountry: Int?,
    val cityName: String?,
    val stateName: String?,
    val countryName: String?
)
