/*
 * Declares a single method through which implementers receive a CtpWidgetDataWithCourse value.
 */
package com.taldavo.android.shell.models

interface CtpWidget {
    fun updateData(ctpWidgetDataWithCourse: CtpWidgetDataWithCourse)
}
