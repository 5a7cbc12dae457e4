/*
 * Resolves a link: toUrl returns absoluteUrl when it is non-null, or else the fixed host followed
 * by url.
 */
package com.taldavo.android.shell.models

class Href {
    var urlHost: String? = null
    var url: String? = null
    var absoluteUrl: String? = null

    fun toUrl(): String {
        absoluteUrl?.let { absoluteUrl ->
            return absoluteUrl
        }
        return "https://www.edu-portal.example$url"
    }
}
