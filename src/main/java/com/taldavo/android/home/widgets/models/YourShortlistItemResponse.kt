/*
 * Holds one shortlist entry with institute, course, review and link fields; every field is
 * nullable, so readers must handle absent values.
 */
package com.taldavo.android.home.widgets.models

data class YourShortlistItemResponse(
    val admissionUrl: String?,
    val aggregateReviewData: AggregateReviewData?,
    val courseTupleData: ShortlistCourse?,
    val displayLocationString: String?,
    val instituteId: Int?,
    val instituteThumbUrl: String?,
    val name: String?,
    val reviewUrl: String?,
    val url: String?
)
