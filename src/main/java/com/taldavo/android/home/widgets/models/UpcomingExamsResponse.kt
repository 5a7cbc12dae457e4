/*
 * Groups an exam's name and url with lists of child page links and dates.
 */
package com.taldavo.android.home.widgets.models

data class UpcomingExamsResponse(
    val childPageLinks: List<ChildPageLink>,
    val dates: List<Date>,
    val name: String,
    val url: String
)
