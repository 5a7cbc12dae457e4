/*
 * Nullable URL parts; with no annotations, the JSON keys must match the property names.
 */
package com.taldavo.android.home.widgets.models

data class TaldavoUrl(
		val absoluteUrl: String?,
		val url: String?,
		val urlHost: String?
)
