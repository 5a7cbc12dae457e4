/*
 * Reports WebView load failures to the application's analytics: network errors through either form
 * of onReceivedError, HTTP error statuses through onReceivedHttpError, and SSL errors through
 * logApiError. The three non-SSL overrides call the superclass before logging. For SSL errors the
 * build flag TRUST_SELF_SIGNED_CERT decides whether loading continues or is cancelled.
 */
package unnamed

import android.annotation.TargetApi
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taldavo.android.TaldavoApplication

open class ErrorWebViewClient : WebViewClient() {

    @TargetApi(android.os.Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // The runtime check matches the @TargetApi. A null request makes the URL text "null"
        // rather than skipping the log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null)
            TaldavoApplication.provideAnalytics().logWebviewError(
                    request?.url.toString(), error.errorCode.toString()
            )
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Logs only when errorCode is one of the (negative) ERROR_ codes and a failing URL is given.
        if (errorCode < 0 && failingUrl != null)
            TaldavoApplication.provideAnalytics()
                .logWebviewError(failingUrl, errorCode.toString())
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // The status code is logged as text against the request URL, e.g. a 404 response is sent
        // as "404".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && errorResponse != null)
            TaldavoApplication.provideAnalytics().logWebviewError(
                    request?.url.toString(), errorResponse.statusCode.toString()
            )
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

        // Every SSL error is logged under the fixed tag "WebViewSSLError" with the page's current
        // URL before the handler decides.
        TaldavoApplication.provideAnalytics().logApiError(view?.url.toString(), "WebViewSSLError")
        if (BuildConfig.TRUST_SELF_SIGNED_CERT) {
            handler?.proceed() // Ignore SSL certificate errors
        } else {
            handler?.cancel()
        }

    }
}
