/*
 * A WebView that sends every single-argument loadUrl call through the header-taking overload.
 */
package com.taldavo.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import java.util.HashMap

internal class TaldavoWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun loadUrl(url: String?) {
        // The empty map adds no headers, and a null url is passed on unchanged.
        super.loadUrl(url, HashMap())
    }

}
