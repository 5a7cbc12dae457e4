/*
 * Passes name, url and description to RecentSearch with a fixed first argument "1" and adds a
 * nullable type; being open and not a data class, it can be subclassed and gets no generated
 * equality.
 */
package com.taldavo.android.home.widgets.models

open class ClosedRecentSearch(
    name: String,
    url: String,
    description: String?,
    val type: String?
) : RecentSearch(
    "1", name, url, description
)
