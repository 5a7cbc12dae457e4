/*
 * A shortlisted course, whose JSON keys name and courseUrl map to longer property names.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

data class ShortlistCourse(
        @SerializedName("name")
        val shortlistCourseName: String,
        @SerializedName("courseUrl")
        val shortlistCourseNameUrl: String
)
