/*
 * Describes one institute by id, name, links, location text, founding year, course count and
 * review data.
 */
package com.taldavo.android.home.widgets.models

/**
 * Every field is nullable, so readers must handle any missing value.
 */
data class PopularInstituteTuple(
    val admissionUrl: String?,
    val aggregateReviewData: AggregateReviewData?,
    val allCourseUrl: String?,
    val displayLocationString: String?,
    val estbYear: Int?,
    val instituteId: Int?,
    val instituteThumbUrl: String?,
    val name: String?,
    val reviewUrl: String?,
    val totalCourseCount: Int?,
    val url: String?
)
