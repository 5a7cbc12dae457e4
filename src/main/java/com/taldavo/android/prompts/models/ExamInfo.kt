/*
 * One exam entry with its marks, marks type, group and selection flags.
 */
package com.taldavo.android.prompts.models

class ExamInfo(
    val name: String?,
    var marks: Float?,
    val marksType: String?,
    val examGroupId: Int?,
    var selected: Boolean?,
    var selectedLocally: Boolean = false
)
