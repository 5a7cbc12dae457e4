/*
 * Carries one base course's id, name and alias, each of which may be null.
 */
package com.taldavo.android.shell.models

class BaseCourse(val baseCourseId: Int?, val name: String?, val alias: String?) {

}
