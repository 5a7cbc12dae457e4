/*
 * Shows a registration web page in a WebView and sends its events through the presenter and a
 * Handler. The launchers in the companion object open the screen with an "intent_paran_from_where"
 * extra. launchForResult sets no extra, and onCreate then passes the default
 * "androidAppWalkThrough" to presenter.setTitle. For each URL, WebClient asks presenter.validate
 * whether to intercept it, and it hides progress when a page finishes. JsBridge turns page
 * callbacks into messages 0, 1 and 2 for RegistrationHandler, with the checksum in the message
 * data. A checksum saved in the "checksum" preferences is sent again as message 1 at startup, and
 * onDestroy clears those preferences.
 */
package com.taldavo.android.registration

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.views.WebpageLoadingView
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.shell.ShellActivity

import unnamed.DaggerRegistrationComponent
import unnamed.RegistrationComponent
import unnamed.BaseScreen
import unnamed.ContentView
import unnamed.DependencyModule
import unnamed.ErrorWebViewClient
import unnamed.LoadingState
import unnamed.ProfilePresenter
import unnamed.ProfileView
import unnamed.RegistrationHandler
import unnamed.getAppComponent

class RegistrationScreen : BaseScreen<ProfileView, ProfilePresenter>(), ProfileView, ContentView {

    companion object {
        fun launchForResult(activity: Activity) {
            val intent = Intent(activity.applicationContext, RegistrationScreen::class.java)
            // Uses request code 1 and sets no source extra, so the title falls back to the
            // walkthrough source.
            activity.startActivityForResult(intent, 1)
        }

        fun launchFromLogin(activity: Activity) {
            val intent = Intent(activity.applicationContext, RegistrationScreen::class.java)
            intent.putExtra("intent_paran_from_where", "androidAppLoginPage")
            activity.startActivity(intent)
        }

        fun launchWalkThrough(activity: Activity) {
            val intent = Intent(activity.applicationContext, RegistrationScreen::class.java)
            intent.putExtra("intent_paran_from_where", "androidAppWalkThrough")
            activity.startActivity(intent)
        }

        // The names that the splash and the walkthrough open this screen by.
        fun start(activity: Activity) = launchForResult(activity)

        fun startFromWalkThrough(activity: Activity) = launchWalkThrough(activity)
    }

    /** Opens this screen from login, as `RegistrationScreen.launcher.launch(activity)`. */
    object launcher {
        fun launch(activity: Activity) = launchFromLogin(activity)
    }

    override fun screenName(): String = "screen_registration"

    override fun setupViews() {
        // createPresenter reads component, so it relies on this assignment having
        // run.
        component = DaggerRegistrationComponent.builder()
                .component(TaldavoApplication.component.getAppComponent())
                .module(DependencyModule())
                .build()
        component.inject(this)
    }

    private inner class WebClient : ErrorWebViewClient() {
        /**
         * A null url is not intercepted; otherwise presenter.validate decides, and true stops the
         * WebView loading it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.run { return presenter.validate(this) }
            return false
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With a null request this gives the string "null", because toString on a null Uri
            // returns "null", and that string still goes to validate.
            val url = request?.url.toString()
            return presenter.validate(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            presenter.hideProgress()
        }

    }

    /**
     * lateinit: any read before setupViews assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var component: RegistrationComponent


    override fun createPresenter(): ProfilePresenter {
        return component.presenterProvider.get()
    }

    override fun showLoading() {
        loadingView.showLoading()
    }

    override fun showMessage(url: String) {

        webView.loadUrl(url)
    }

    override fun onRefresh() {
        // Posts the shared LoadingState.instance on the application event bus and changes no views
        // here.
        TaldavoApplication.eventBus.post(LoadingState.instance)
    }

    override fun hideLoading() {
        loadingView.hideLoading()
    }

    override fun onBack() {
        webView.visibility = View.VISIBLE
    }

    override fun hideWebView() {
        webView.visibility = View.GONE
    }

    override fun onDone() {
        ShellActivity.launch(this)
        finish()
    }

    override fun openLogin() {
        LoginActivity.launch(this)
        finish()
    }

    /** While the page loads the loader shows over it. */
    override fun onRetry() = showLoading()

    /**
     * showEmpty, setUpViews and reloadContent all just make the WebView visible again, as onBack
     * does.
     */
    override fun showEmpty() = onBack()

    /** While the profile is fetched the loader covers the page, which a failed fetch shows again; the screens that opened this one close. */
    override fun setUpViews() = onBack()

    /**
     * Shows the loader and registers no listeners here.
     */
    override fun setUpListeners() = showLoading()

    override fun loadContent() = onRefresh()

    /** The page has finished loading: the loader hides and the page shows. */
    override fun clearContent() = hideLoading()

    override fun reloadContent() = onBack()

    /**
     * Built when the screen is constructed, before onCreate, so onCreate can already send the
     * saved checksum through it.
     */
    private val handler = Handler(RegistrationHandler(this))

    override fun onBackPressed() {
        // Back moves through the page history first; the activity handles it only when there is no
        // history left.
        if (webView.canGoBack())
            webView.goBack()
        else
            super.onBackPressed()
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun onLoginClicked(clicked: Boolean) {
            // JavaScript calls arrive on a WebView thread, so the work moves to the Handler's
            // thread as message 0.
            handler.sendEmptyMessage(0)
        }

        @JavascriptInterface
        fun onRegistrationDone(checksum: String?, error : Boolean) {
            // An error selects message 2; success selects message 1, the same code onCreate sends
            // for a saved checksum.
            val msg : Message = if(error) {
                handler.obtainMessage(2)
            } else {
                handler.obtainMessage(1)
            }
            with(Bundle()) {
                // A null checksum becomes the empty string, so the handler always finds the key.
                this.putString("checksum", checksum ?: "")
                msg.data = this
            }

            handler.sendMessage(msg)
        }
    }

    private lateinit var webView: WebView
    private lateinit var loadingView: WebpageLoadingView

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved checksum is queued as message 1, so it is handled after onCreate returns and the
        // views are set.
        val prefs = getSharedPreferences("checksum", Context.MODE_PRIVATE)
        val checksum = prefs.getString("checksum", null)
        if (checksum != null) {
            val msg = handler.obtainMessage(1)
            msg.data = Bundle().apply { putString("checksum", checksum) }
            handler.sendMessage(msg)
        }

        setContentView(R.layout.layout_acivity_registration)
        webView = findViewById(R.id.web_view)
        loadingView = findViewById(R.id.loading_view)
        with(webView.settings) {
            javaScriptEnabled = true
        }

        webView.webViewClient = WebClient()
        // Page script reaches JsBridge under the name WebView, and only its @JavascriptInterface
        // methods are exposed to it.
        webView.addJavascriptInterface(JsBridge(), "WebView")
        val fromWhere = intent.getStringExtra("intent_paran_from_where")
        presenter.setTitle(fromWhere?:"androidAppWalkThrough")
    }

    override fun onDestroy() {
        val prefs = getSharedPreferences("checksum", Context.MODE_PRIVATE)
        // Removes every key in the "checksum" preferences, so a later launch does not send the old
        // checksum again.
        prefs.edit().clear().apply()
        super.onDestroy()
    }
}
