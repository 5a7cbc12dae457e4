/*
 * Holds an optional base course id and name; either may be null.
 */
package com.taldavo.android.home.widgets.models

data class BaseCourseResponse(
    val baseCourseId: Int?,
    val name: String?,
)
