/*
 * Pairs a required name with a required url string.
 */
package com.taldavo.android.home.widgets.models

data class ChildPageLink(
    val name: String,
    val url: String
)
