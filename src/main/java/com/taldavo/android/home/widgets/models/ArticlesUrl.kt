/*
 * Wraps one required absoluteUrl string; data-class equality compares only that string.
 */
package com.taldavo.android.home.widgets.models

data class ArticlesUrl(
    val absoluteUrl: String
)
