/*
 * Helpers for the web page screen: a debug logger under the tag WebviewPage, plus extensions that
 * let the page's bridge find and set the shortlist count.
 */
package com.taldavo.android.webview

import android.util.Log
import unnamed.ApplicationComponent
import unnamed.CommonEventManager

internal fun logD(message: String) {
    Log.d("WebviewPage", message)
}

/** Sets the shortlist count from any thread (the page's JavaScript bridge runs off the main one). */
fun CommonEventManager.updateShortlistCount(count: Int) = observeShortListCollegesCount().postValue(count)

/** The app's shortlist count keeper, under the name the page's bridge asks for it by. */
fun ApplicationComponent.shortlistManager(): CommonEventManager = getCommonEventManager()
