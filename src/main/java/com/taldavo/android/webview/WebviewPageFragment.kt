/*
 * Shows one web page inside an MVP fragment whose presenter comes from the Dagger component built
 * in initComponent, so initComponent must run before createPresenter and before the injected
 * managers are read. The presenter decides where urls go, while this fragment switches between the
 * loading view, the WebView and the error view. WebPageClient turns page events into that
 * switching: onPageStarted clears errorShown, main-frame failures set it, and a page commit or
 * finish hands the url to the presenter. Page script reaches the app through JavascriptBridge,
 * which posts coded messages to messageHandler.
 */
package com.taldavo.android.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.taldavo.android.R
import androidx.core.content.ContextCompat
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.helpers.CommonsHelper
import com.taldavo.android.common.helpers.DownloadServiceForPwaContent
import com.taldavo.android.common.views.CustomSwipeRefreshLayout
import com.taldavo.android.common.views.WebpageLoadingView
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.models.MetaInfo

import javax.inject.Inject

import unnamed.Accessor
import unnamed.AnalyticsManager
import unnamed.AppPreferences
import unnamed.ConfigManager
import unnamed.DaggerWebviewPageComponent
import unnamed.ErrorWebViewClient
import unnamed.FileChooserChromeClient
import unnamed.MvpFragment
import unnamed.ServiceProvidersModule
import unnamed.SupportComponent
import unnamed.ViewContract
import unnamed.WebviewClickListener
import unnamed.WebviewMessageHandler
import unnamed.WebviewPageContract
import unnamed.WebviewPageListener
import unnamed.WebviewRefreshListener
import unnamed.appComponent

/**
 * Many overrides below are one-line aliases that route to helpers such as showLoading,
 * showContentOrError and hideWebView.
 */
class WebviewPageFragment : MvpFragment<ViewContract, WebviewPageContract.Presenter>(), WebviewPageContract.View {

    private lateinit var webView: WebView
    lateinit var component: SupportComponent
    lateinit var loadingView: WebpageLoadingView
    lateinit var webViewRefreshLayout: CustomSwipeRefreshLayout
    lateinit var webpageLoadingErrorView: View
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Set by reloadAndResetHistory; the next page commit or finish clears history once more and
     * then resets it to false.
     */
    var isClearHistoryPending: Boolean = false
    /**
     * True while the current load has failed in its main frame; showContentOrError reads it to
     * choose the error view over the page.
     */
    var errorShown: Boolean = false
    @Inject
    lateinit var configManager: ConfigManager
    private var fallbackWebView: WebView? = null
    /**
     * onActivityResult delivers to this once and then sets it to null, so a second result for code
     * 100 is ignored.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val fileChooserRequestCode = 100
    /**
     * Set in onPageCommitVisible; while it is false, onPageFinished does the history and showError
     * work instead.
     */
    var isPageCommitVisible = false
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, and the
     * bridge posts to it rather than acting on the script thread.
     */
    private val messageHandler = Handler(WebviewMessageHandler(this))

    override fun createPresenter(): WebviewPageContract.Presenter {
        return component.providePresenter()
    }

    /**
     * component.inject fills analyticsManager and configManager; component stays uninitialised
     * until this runs, so createPresenter depends on it.
     */
    override fun initComponent() {
        component = DaggerWebviewPageComponent
            .builder()
            .appComponent(TaldavoApplication.getComponent().appComponent())
            .serviceProviderModule(ServiceProvidersModule())
            .build()
        component.inject(this)
    }

    /**
     * True means it stepped back in page history and the back press is consumed; false leaves back
     * handling to the caller.
     */
    fun goBackIfPossible(): Boolean {
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else
            false
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideWebView() {
        webView.visibility = View.GONE
    }

    /**
     * With errorShown set, only the error view is made visible; the WebView keeps the visibility
     * the error callbacks gave it, which is GONE.
     */
    override fun showContentOrError() {
        if (errorShown) {
            webpageLoadingErrorView.visibility = View.VISIBLE
        } else {
            webView.visibility = View.VISIBLE
            webpageLoadingErrorView.visibility = View.GONE
        }
    }

    override fun loadUrl(url: String) {
        webViewRefreshLayout.enableTouchFilter()
        webView.loadUrl(url)
    }

    override fun reload() {
        webView.reload()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; nothing happens while the
     * fragment has no activity.
     */
    fun dialPhoneNumber(phoneNumber: String) {
        activity?.let {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:$phoneNumber")
            startActivity(dialIntent)
        }
    }

    /**
     * parseResult turns the chooser's result code and intent into the uri array the page waits
     * for; other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            if (null == filePathCallback) return
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_webview_page, container, false)
        webView = view.findViewById(R.id.webview)
        loadingView = view.findViewById(R.id.loading_view)
        // Script must be on for the page and for the bridge added below.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webViewRefreshLayout = view.findViewById(R.id.webView_refresh)
        webpageLoadingErrorView = view.findViewById(R.id.webpage_error_page)
        webViewRefreshLayout.setTouchFilter(WebviewPageListener(this))
        webView.webViewClient = WebPageClient()
        fallbackWebView?.apply {
            settings.allowContentAccess = true
            settings.allowFileAccess = true
        }
        webViewRefreshLayout.setOnRefreshListener(WebviewRefreshListener(this))
        // Page script reaches the bridge as window.WebView, for example
        // WebView.enablePullToRefresh().
        webView.addJavascriptInterface(JavascriptBridge(), "WebView")
        webView.webChromeClient = FileChooserChromeClient(this)
        // A file that the page links to downloads in DownloadServiceForPwaContent.
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), DownloadServiceForPwaContent::class.java)
                .putExtra("fileName", URLUtil.guessFileName(url, contentDisposition, mimeType))
                .putExtra(CommonsHelper.CONTENT_URL, url)
                .putExtra(CommonsHelper.MIME_TYPE, mimeType))
        }
        view.findViewById<Button>(R.id.bt_retry).setOnClickListener(WebviewClickListener(this))
        val errorMessageView = view.findViewById<TextView>(R.id.tv_error_message)
        // fromHtml renders the bold heading and line break of the fixed error text.
        errorMessageView.text = Html.fromHtml("<b>Oops!</b><br>An error occurred.")
        return view
    }

    /**
     * The details are logged and handed to presenter.showMessage unchanged.
     */
    fun requestFileDetails(fileDetails: String) {
        logD("getFilesDetails$fileDetails")
        presenter.showMessage(fileDetails)
    }

    override fun showLoading() {
        loadingView.showLoading()
        webpageLoadingErrorView.visibility = View.GONE
    }

    override fun hideLoading() {
        loadingView.hideLoading()
    }

    fun forwardMetaInfo(metaInfo: MetaInfo) {
        presenter.showMetaInfo(metaInfo)
    }

    override fun setTitle(url: String) {
        presenter.showTitle(url)
    }

    /**
     * Does nothing unless the host is a ShellActivity; openUrl below follows the same rule.
     */
    override fun openHomeTab() {
        if (activity != null && activity is ShellActivity) {
            (activity as ShellActivity).showHomeTab()
        }
    }

    override fun openUrl(url: String) {
        if (activity != null && activity is ShellActivity) {
            (activity as ShellActivity).openWebViewPage(url)
        }
    }

    /**
     * Nothing is loaded here. It clears history now and stores the flag, and WebPageClient clears
     * it again once the next page commits or finishes.
     */
    fun reloadAndResetHistory(clearHistoryPending: Boolean) {
        isClearHistoryPending = clearHistoryPending
        webView.clearHistory()
    }

    fun resetHistory(clearHistoryPending: Boolean) = reloadAndResetHistory(clearHistoryPending)

    /** Opens [url] where it belongs: in this page, on the home tab or outside the app. */
    fun loadURL(url: String) = setTitle(url)

    fun loadNextPage(metaInfo: MetaInfo) = forwardMetaInfo(metaInfo)

    override fun showProgress() = showLoading()

    override fun hideLoader() = hideLoading()

    /** Stops the pull-to-refresh spinner. */
    override fun hideProgress() {
        webViewRefreshLayout.isRefreshing = false
    }

    /** While a page loads, the loader stands in for it. */
    override fun hideContent() {
        hideWebView()
        showLoading()
    }

    override fun showContent() {
        hideLoading()
        showContentOrError()
    }

    override fun clearError() {
        webpageLoadingErrorView.visibility = View.GONE
    }

    /**
     * The error text is not used; the view that appears depends only on errorShown.
     */
    override fun showError(error: String?) = showContentOrError()

    override fun showEmptyState() = hideWebView()

    override fun showMessage(message: String) = showToast(message)

    override fun onRetry() = presenter.retry()

    override fun initViews() = showLoading()

    override fun initListeners() = webViewRefreshLayout.enableTouchFilter()

    override fun loadData() = reload()

    override fun openHome() = openHomeTab()

    override fun hideCurrentScreen() = clearError()

    override fun showWebContainer() {
        webView.visibility = View.VISIBLE
    }

    override fun loadInternalUrl(url: String) = loadUrl(url)

    /**
     * External urls are not opened here. A ShellActivity host shows a snackbar offering to copy
     * the url, and any other host does nothing.
     */
    override fun openExternalUrl(url: String) {
        (activity as? ShellActivity)?.showSnackbarCopyToClipboard(url)
    }

    private inner class WebPageClient : ErrorWebViewClient() {
        /**
         * The legacy overload always lets the WebView load the url itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Below API 24 this returns false without asking the presenter. From 24 on,
            // isValidInput decides, so true makes the WebView skip the url, and showTitle is told
            // about every such url. A null request or url also gives false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request?.let {
                request.url?.let { uri ->
                    val flag = presenter.isValidInput(uri.toString())
                    presenter.showTitle(uri.toString())
                    flag
                }
            } ?: false

        }

        /**
         * A new load starts with no error, and presenter.hideProgress runs at every page start.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            errorShown = false
            presenter.hideProgress()
        }

        /**
         * Covers loads where no page commit has been seen: a pending history clear happens here,
         * and the url goes to presenter.showError.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!isPageCommitVisible && isClearHistoryPending) {
                webView.clearHistory()
                isClearHistoryPending = false
            }
            if (!isPageCommitVisible) {
                presenter.showError(url)
            }
        }

        /**
         * This older callback treats any error as failing the page.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            errorShown = true
            webpageLoadingErrorView.visibility = View.VISIBLE
            hideWebView()
        }

        /**
         * From API 23, only main-frame failures count, so a failed image or script leaves the page
         * showing; below 23 this does nothing beyond super.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                request?.let {
                    if (request.isForMainFrame) {
                        errorShown = true
                        webpageLoadingErrorView.visibility = View.VISIBLE
                        hideWebView()
                    }
                }
            }
        }

        /**
         * HTTP error statuses on the main document, such as a 404 page, are handled like network
         * failures; subresource statuses are ignored.
         */
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                request?.let {
                    if (request.isForMainFrame) {
                        errorShown = true
                        webpageLoadingErrorView.visibility = View.VISIBLE
                        hideWebView()
                    }
                }
            }
        }

        /**
         * Runs once the new page is reflected in the DOM and about to be drawn, so a pending clear
         * applies after that page is in the list; the url then goes to presenter.showError.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            if (isClearHistoryPending) {
                webView.clearHistory()
                isClearHistoryPending = false
            }
            isPageCommitVisible = true
            presenter.showError(url)
        }
    }

    private inner class JavascriptBridge {

        @JavascriptInterface
        fun getShortListCount(count: String) {
            // A count that is not a plain integer makes parseInt throw NumberFormatException.
            TaldavoApplication.getComponent().appComponent().shortlistManager().updateShortlistCount(Integer.parseInt(count))
        }

        @JavascriptInterface
        fun onClickedOnCalling(flag: Boolean, phoneNumber: String) {
            val message = Message()
            val bundle = Bundle()
            // The number travels in the message bundle under the key phoneNumber, for
            // messageHandler to read.
            bundle.putString("phoneNumber", phoneNumber)
            message.data = bundle
            message.what = 4
            messageHandler.sendMessage(message)
        }

        @JavascriptInterface
        fun enablePullToRefresh() {
            messageHandler.sendEmptyMessage(2)
            logD("Pull to refresh enabled")
        }

        @JavascriptInterface
        fun disablePullToRefresh() {
            messageHandler.sendEmptyMessage(3)
        }

        @JavascriptInterface
        fun profileUpdate(profile: Boolean) {
            messageHandler.sendEmptyMessage(1)
        }

        @JavascriptInterface
        fun loadHomePage(show: Boolean) {
            // Only show == true posts a message; false is ignored.
            if (show) messageHandler.sendEmptyMessage(0)
        }

        @JavascriptInterface
        fun downloadFileInApp(fileDetails: String) {
            val message = Message()
            val bundle = Bundle()
            // The raw details string is passed on under Accessor.fileUrlKey without being parsed.
            bundle.putString(Accessor.fileUrlKey, fileDetails)
            message.data = bundle
            message.what = 5
            messageHandler.sendMessage(message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's view is detached once the fragment's views are torn down.
        mvpDelegate.detachView()
    }

    companion object {
        /**
         * Throws ClassCastException when configManager is not an AppPreferences. Otherwise it sets
         * the profile-refetch preference to true and, for a ShellActivity host, calls
         * resetCommonEvents.
         */
        fun markUserProfileForRefresh(fragment: WebviewPageFragment) {
            (fragment.configManager as AppPreferences).putBoolean("pref_need_to_fetch_updated_user_profile", true)
            fragment.activity?.let {
                if (it is ShellActivity) {
                    it.resetCommonEvents()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onRetry()
    }

}
