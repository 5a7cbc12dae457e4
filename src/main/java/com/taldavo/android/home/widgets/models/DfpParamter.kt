/*
 * Holds nullable user attribute values; userSpecialization and userSubstream are typed Any, so
 * readers must check their runtime type before use.
 */
package com.taldavo.android.home.widgets.models

data class DfpParamter(
    val userBaseCourse: List<String?>?,
    val userCity: String?,
    val userEducationType: List<String>?,
    val userLocality: String?,
    val userLoggedIn: String?,
    val userMarks: String?,
    val userPercentile: String?,
    val userSpecialization: Any?,
    val userStream: Int?,
    val userSubstream: Any?,
    val userWorkEx: String?
)
