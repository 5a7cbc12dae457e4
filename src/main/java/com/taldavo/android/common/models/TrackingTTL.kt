/*
 * Carries one nullable last visit time value for tracking.
 */
package com.taldavo.android.common.models

data class TrackingTTL(
    val  lastVisitTime: Long?
)
