/*
 * Wraps the recommended popular-institute list, which is null when the JSON omits it.
 */
package com.taldavo.android.home.widgets.models

data class RecommendedInstitutes(
		val popularInstituteTuple: List<PopularInstituteTuple>?
)
