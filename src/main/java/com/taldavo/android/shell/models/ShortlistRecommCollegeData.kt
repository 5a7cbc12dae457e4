/*
 * The shortlist result as Gson maps it, with each property read from the JSON key of the same
 * name; every property is nullable, so a missing key can be held.
 */
package com.taldavo.android.shell.models

import com.google.gson.annotations.SerializedName

class ShortlistRecommCollegeData(
        @SerializedName("status")
        val status: String?,
        @SerializedName("courses")
        val courses: List<Int>?,
        @SerializedName("shortListedCourseId")
        val shortListedCourseId: Int?
        )
