package com.taldavo.android.webview

import android.util.Log
import unnamed.CommonEventManager

internal fun logD(message: String) {
    Log.d("WebviewPage", message)
}

/** Sets the shortlist count from any thread (the page's JavaScript bridge runs off the main one). */
fun CommonEventManager.updateShortlistCount(count: Int) = observeShortListCollegesCount().postValue(count)
