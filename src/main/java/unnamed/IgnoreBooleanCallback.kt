/*
 * WebView value callback that ignores the Boolean it receives, null included.
 */
package unnamed

import android.webkit.ValueCallback

object IgnoreBooleanCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) = Unit
}
