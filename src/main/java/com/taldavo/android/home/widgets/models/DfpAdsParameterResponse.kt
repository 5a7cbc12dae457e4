/*
 * Wraps one nullable DfpParamter value under the data property.
 */
package com.taldavo.android.home.widgets.models

data class DfpAdsParameterResponse(
    val data: DfpParamter?
)
