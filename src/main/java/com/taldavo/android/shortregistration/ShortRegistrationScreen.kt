/*
 * Hosts a registration web page in a WebView and turns its events into navigation. onCreate calls
 * the presenter's onRetry, and the presenter answers through the view callbacks. Those callbacks
 * load a URL, toggle the WebView or loading view, or start another activity and finish this one.
 * The WebView client reports finished pages and lets the presenter choose which URLs to intercept.
 * The JavaScript bridge forwards page events as messages to a Handler built on
 * ShortRegistrationHandler.
 */
package com.taldavo.android.shortregistration

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.views.WebpageLoadingView
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.shell.ShellActivity
import unnamed.BaseScreen
import unnamed.CourseListView
import unnamed.DaggerShortRegistrationComponent
import unnamed.ErrorWebViewClient
import unnamed.FeedbackViewContract
import unnamed.InputValidator
import unnamed.LoginPresenterModule
import unnamed.TaldavoComponent
import unnamed.ShortRegistrationHandler
import unnamed.appComponent
import unnamed.preferences

class ShortRegistrationScreen: BaseScreen<FeedbackViewContract, CourseListView>(), FeedbackViewContract {

    companion object {

        /** The companion as Java callers reach it (`ShortRegistrationScreen.companion`). */
        @JvmField
        val companion = this

        fun start(activity: Activity) {
            Intent(activity.applicationContext, ShortRegistrationScreen::class.java).apply {
                activity.startActivity(this)
            }
        }
    }

    /**
     * Built in setupViews and read by createPresenter, so setupViews must run first or the
     * lateinit access throws.
     */
    private lateinit var component: TaldavoComponent
    private lateinit var webView: WebView
    private lateinit var loadingView: WebpageLoadingView
    /**
     * Created on the main thread that constructs the activity, so bridge calls, which WebView
     * makes on its own thread, are handled on the UI thread as messages.
     */
    private val handler = Handler(ShortRegistrationHandler(this))

    override fun setupViews() {
        component = DaggerShortRegistrationComponent.builder()
            .appComponent(TaldavoApplication.getComponent().appComponent())
            .loginPresenterModule(LoginPresenterModule())
            .build()
        component.inject(this)
    }

    override fun showProgress() {
        loadingView.showLoading()
    }

    override fun hideContent() {
        loadingView.hideLoading()
    }

    override fun showError() {
        webView.visibility = View.GONE
    }

    override fun showEmpty() {
        webView.visibility = View.VISIBLE
    }

    override fun showRetry() {
        // Finishing after each start drops this screen from the back stack, so Back does not
        // return to the web form.
        ShellActivity.start(this)
        finish()
    }

    override fun showContent() {
        LoginActivity.start(this)
        finish()
    }

    override fun showMessage(url: String) {
        webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_acivity_registration)
        webView = findViewById(R.id.web_view)
        loadingView = findViewById(R.id.loading_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ScreenWebViewClient()
        // Page scripts call the JsBridge methods through a global object named WebView.
        webView.addJavascriptInterface(JsBridge(), "WebView")
        // Runs after the lateinit views are assigned, since the presenter's view callbacks read
        // webView and loadingView.
        presenter.onRetry()
    }

    override fun screenName(): String = "screen_short_registration"

    override fun createPresenter(): CourseListView =
        component.presenterProvider.get()

    private inner class ScreenWebViewClient: ErrorWebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            presenter.showEmptyState()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true keeps the WebView from loading the URL itself; a null URL is never
            // intercepted.
            return if (url != null) presenter.isValid(url) else false
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            return presenter.isValid(url)
        }
    }

    private inner class JsBridge {

        @JavascriptInterface
        fun onLoginClicked(login: Boolean) {
            handler.sendEmptyMessage(0)
        }

        @JavascriptInterface
        fun onRegistrationDone(data: String?, success: Boolean) {
            // Stored before the message is posted, so the flag is already set when the handler
            // runs.
            TaldavoApplication.getComponent().appComponent().preferences().putBoolean(
                    "pref_incomplete_registration_done_on_web", true)

            val message = handler.obtainMessage(1)
            val bundle = Bundle()
            // The stored checksum is sent only when the page passes a missing or blank one
            // (otherwise the page's own checksum is sent)
            val dataToSend = if (data == null || data.isEmpty() || InputValidator.isValid(data)) {
                // Also taken when InputValidator.isValid accepts the page's value; an empty string
                // is sent when no checksum is stored, so the bundle never holds null.
                TaldavoApplication.getComponent().appComponent().preferences().getAuthChecksum() ?: ""
            } else {
                data
            }
            bundle.putString("checksum", dataToSend)
            message.data = bundle
            handler.sendMessage(message)
        }
    }
}
