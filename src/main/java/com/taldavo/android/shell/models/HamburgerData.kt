/*
 * Holds the menu payload: base courses and sections, which Gson reads from the JSON keys
 * baseCourse and sectionList, plus the user's name and profile image.
 */
package com.taldavo.android.shell.models

import com.google.gson.annotations.SerializedName

class HamburgerData {
    @SerializedName("baseCourse")
    var baseCourses: List<BaseCourse>? = null

    @SerializedName("sectionList")
    var sections: List<HamburgerSection>? = null

    var firstName: String? = null
    var lastName: String? = null
    var profileImage: String? = null
}
