/*
 * Answers a WebView file input by launching an image picker from WebviewPageFragment under
 * fileChooserRequestCode. The WebView's callback is kept on the fragment until the picker's result
 * comes back.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import com.taldavo.android.webview.WebviewPageFragment

class FileChooserChromeClient(private val fragment: WebviewPageFragment) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        // A callback still pending from an earlier chooser is answered with null first, so the
        // earlier request is closed before the new one replaces it.
        fragment.filePathCallback?.also {
            it.onReceiveValue(null)
            fragment.filePathCallback = null
        }

        fragment.filePathCallback = filePathCallback

        val intent = fileChooserParams?.createIntent()
        intent?.type = "image/*"

        try {
            fragment.startActivityForResult(intent, fragment.fileChooserRequestCode)
        } catch (e: ActivityNotFoundException) {
            fragment.filePathCallback = null
            Toast.makeText(fragment.context, "Can not open file", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }
}
