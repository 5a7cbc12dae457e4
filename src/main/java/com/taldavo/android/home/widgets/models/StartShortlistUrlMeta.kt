/*
 * URL details for starting a shortlist; each part is nullable, since the JSON may omit it.
 */
package com.taldavo.android.home.widgets.models

import com.google.gson.annotations.SerializedName

data class StartShortlistUrlMeta(
		@SerializedName("url")
		val url: String?,
		@SerializedName("urlHost")
		val urlHost: String?,
		@SerializedName("absoluteUrl")
		val absoluteUrl: String?
)
