/*
 * Pairs a course string with its list of CtpWidgetData items.
 */
package com.taldavo.android.shell.models

data class CtpWidgetDataWithCourse(
    val course: String,
    val ctpWidgetDatList: List<CtpWidgetData>
)
