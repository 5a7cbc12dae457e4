package com.taldavo.android

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.shell.views.TaldavoContextualBarView
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import com.google.gson.Gson
import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.login.models.LoggedInProfileResponse
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AppPreferences
import unnamed.ContextualBarButton
import unnamed.ResponseCallback

// What the tests share: the backend stand-in, waiting on the main looper, and small helpers for tabs and web pages.

/**
 * The backend stand-in for one test class. In its companion, `@get:ClassRule @JvmStatic val backend = TestBackend()`
 * starts it before the class, points the app at it (taldavo.backend.url) and stops it after. [seed] runs on the
 * started stand-in first; [server] gives its seed and look-up API.
 */
class TestBackend(private val seed: BackendStandIn.() -> Unit = {}) : ExternalResource() {
    // Set in before(). Reading it before the class rule has run throws, as it does for any unset
    // lateinit.
    lateinit var server: BackendStandIn
        private set

    override fun before() {
        server = BackendStandIn.start(0).apply(seed)
        System.setProperty("taldavo.backend.url", server.baseUrl())
    }

    override fun after() = server.stop()
}

/** A backend address where nothing answers. */
const val UNREACHABLE = "http://127.0.0.1:1"

/**
 * Lets the main looper run, while the app waits for the stand-in, until [done] holds or [timeoutMs] have passed;
 * tells whether it held. Each round runs what is due ([step] null) or moves the looper's clock on by [step].
 */
fun awaitMain(timeoutMs: Long = 10_000, step: Duration? = null, done: () -> Boolean): Boolean {
    // For example, timeoutMs of 200 gives about four rounds, each running looper work and then
    // sleeping 50 ms. done is checked after each round, never before the first.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        // idle() runs only tasks already due at the looper's current time. idleFor also advances
        // the clock, so delayed posts run only when a step is given.
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** As [awaitMain], failing the test if [done] does not hold in time. */
fun awaitMain(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) =
    assertTrue("timed out waiting for $what", awaitMain(timeoutMs, done = done) || done())

/** Moves the main looper on 50 ms at a time until [probe] gives a value, and returns it; fails after [timeoutMs]. */
fun <T : Any> awaitValue(timeoutMs: Long = 10_000, probe: () -> T?): T {
    var value: T? = null
    // done saves the probe's value as it goes, so the value can be returned without probing again.
    awaitMain(timeoutMs, Duration.ofMillis(50)) { value = probe(); value != null }
    // Still null after the timeout means the probe never gave a value, and this throws.
    return value ?: throw AssertionError("Timed out")
}

/** Lets the main looper run for [millis], long enough for an answer to arrive had a request been sent. */
fun idleMainFor(millis: Long) {
    // done never holds, so this always waits the full millis.
    awaitMain(millis) { false }
}

/** Makes a user at the stand-in and gives the app that user's session. */
fun signIn(backend: BackendStandIn, email: String) {
    val checksum = backend.registerUserViaWeb(email, "secret12", "Asha", "Rao", false)
    (TaldavoApplication.getComponent().getConfigManager() as AppPreferences).putString("AUTH_CHECK_SUM", checksum)
}

/** Signs [email] in on the stand-in and keeps the session where the app's login keeps it. */
fun signIn(backend: BackendStandIn, email: String, password: String) {
    val request = Request.Builder().url(backend.baseUrl() + "/api/v1/User/login")
        .post(FormBody.Builder().add("email", email).add("password", password).build()).build()
    // Posts the credentials as a form, as the login screen does.
    val body = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    val profile = Gson().fromJson(body, LoggedInProfileResponse::class.java)
    val configManager = TaldavoApplication.instance.component.getConfigManager()
    // The answer must carry authChecksum and a cookie named user, or the !! and first calls throw.
    configManager.saveUserSession(profile.userId, profile, profile.authChecksum!!)
    configManager.setUserCookie(profile.cookies!!.first { it.cookieName == "user" }.value)
}

/**
 * Shared across tests in the process until closeTabs empties it.
 */
private val shells = mutableListOf<ActivityController<ShellActivity>>()

/** Starts the shell for the signed-in user and taps [button] on its bottom bar, as a user opens a tab; gives the tab's page. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> openTab(button: ContextualBarButton, beforeTap: () -> Unit = {}): F {
    val shell = Robolectric.buildActivity(ShellActivity::class.java).setup().also { shells += it }.get()
    beforeTap()
    // Setting selectedItemId acts as a tap on that bottom-bar button.
    shell.findViewById<TaldavoContextualBarView>(R.id.bottom_navigation).selectedItemId = button.id
    // Runs the work the tap posted, so the page is found under the current page tag.
    shadowOf(Looper.getMainLooper()).idle()
    return shell.supportFragmentManager.findFragmentByTag(shell.pageSwitcher.currentPage) as F
}

/** Closes the shells [openTab] started, so their pages leave the app's event bus. */
fun closeTabs() {
    // Pauses, stops and destroys each shell in that order, the order in which an Activity leaves.
    shells.forEach { it.pause().stop().destroy() }
    shells.clear()
}

/** Small helpers shared by the web page and download tests. */
object WebTestSupport {

    /**
     * Read on every access, because Robolectric gives each test a new application.
     */
    val app: TaldavoApplication
        get() = RuntimeEnvironment.getApplication() as TaldavoApplication

    /** Shows [fragment] in a plain activity, as the shell shows its pages. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, and idle then runs what its views posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Calls the page's JavaScript interface `WebView` as a page script would. */
    fun callBridge(webView: WebView, method: String, vararg args: Any) {
        // Returns the object the page registered under the name WebView.
        val bridge = shadowOf(webView).getJavascriptInterface("WebView")
        // Boolean arguments look for a primitive boolean parameter, and all others look for their
        // runtime class. For example, an Int argument looks for Integer, not int.
        val types = args.map { if (it is Boolean) Boolean::class.javaPrimitiveType!! else it.javaClass }.toTypedArray()
        // isAccessible lets the call reach a bridge class that is not public.
        bridge.javaClass.getMethod(method, *types).apply { isAccessible = true }.invoke(bridge, *args)
    }

    /**
     * A single thread, so background blocks run one at a time in the order submitted.
     */
    private val background = Executors.newSingleThreadExecutor()

    /** Runs [block] off the main thread (Room refuses the main one) and returns its result. */
    fun <T> onBackground(block: () -> T): T = background.submit<T> { block() }.get()

    /** The rows of pdf_table. */
    fun pdfRows(): List<PdfFile> = onBackground { app.component.getPdfRepository().pdfDao.getAllPdfs() }
}

/** A [type] whose methods do nothing, for what a callback is handed but does not use (such as its call). */
fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

/** Hands [response] to the callback that [make] builds around a listener; gives what reached it: value, error or null. */
@Suppress("UNCHECKED_CAST")
fun <T> outcomeOf(response: Response<T>, make: (ResponseCallback<Any?>) -> Callback<T>): Any? {
    // Stays null if the callback calls neither listener method.
    var outcome: Any? = null
    // The Call handed over is a proxy that returns null from every method, so the callback must
    // not rely on it.
    make(object : ResponseCallback<Any?> {
        override fun onSuccess(value: Any?) { outcome = value }
        override fun onError(t: Throwable) { outcome = t }
    }).onResponse(unused(Call::class.java) as Call<T>, response)
    return outcome
}
