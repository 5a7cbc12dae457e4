/*
 * Groups three nullable, mutable string lists labelled CSS, JS and IMAGES.
 */
package com.taldavo.android.shell.model

data class WebViewResource(
    val CSS: MutableList<String>?,
    val JS: MutableList<String>?,
    val IMAGES: MutableList<String>?
)
