package com.taldavo.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The README's start: runs the backend stand-in (with its demo user), then the app under
 * Robolectric from its launcher Activity, following each Activity that the app starts, and reports
 * the one it rests on. Each argument is then a step a user takes on that screen, after which the
 * run follows and reports again: `type:ID=TEXT` types into the view with that id,
 * `click:ID_OR_TEXT` taps the view with that id or text, `open:app` opens the app again from its
 * launcher (its data kept), `press:back` presses back, `submit:FORM?FIELD=VALUE&...` sends the form of the web page
 * shown (`register`, `completeRegistration`), as the site's page does.
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = BackendStandIn.start(0).withDemoUser()
        // A system property holds one string, so the steps are joined one per line and start()
        // splits them again with lines(). The test runs in this same JVM, which is how it can read
        // them.
        System.setProperty("start.steps", args.joinToString("\n"))
        System.setProperty("taldavo.backend.url", backend.baseUrl())
        // As on a device: Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik")
        println("Backend stand-in: ${backend.baseUrl()}")
        // Runs the test in this process. Failures are printed with their traces instead of being
        // thrown.
        val result = JUnitCore.runClasses(AppStartRun::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        // Exit code 1 when any step threw, so a calling script can see the failure.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartRun {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // Null when the package has no launch intent or its Activity class cannot be loaded. That
        // case ends the run with the message below.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?.takeIf { runCatching { Class.forName(it.component!!.className) }.isSuccess }
        var intent: Intent? = launcher
        var activity: Activity? = null
        // Follows a chain of started Activities, for example the launcher starting a login screen
        // that starts the shell. The loop ends when an Activity starts nothing within five
        // seconds, leaving activity set to the last one.
        while (intent != null) {
            activity = launch(intent)
            intent = awaitStartedActivity(activity)
        }
        if (activity == null) {
            println("No launcher Activity in the build yet.")
            return
        }
        report(activity)
        for (step in System.getProperty("start.steps", "").lines().filter { it.isNotBlank() }) {
            println("Step: $step")
            // Splits at the first colon only, so a target may itself contain colons. Every step
            // needs a colon, or the destructuring fails.
            val (verb, target) = step.split(":", limit = 2)
            val roots = roots(activity!!)
            if (verb == "type") {
                // Only the first '=' separates id from text, so the text may contain '='.
                val (id, text) = target.split("=", limit = 2)
                // The view found may be a container with that id. In that case its first EditText
                // descendant gets the text.
                val field = roots.firstNotNullOf { find(it, id) }
                (field as? EditText ?: firstOf(field, EditText::class.java)!!).setText(text)
            } else if (verb == "press") {
                // Any press step presses back, whatever its target.
                activity.onBackPressed()
            } else if (verb == "open") {
                // launcher is non-null here, because a null launcher returned early above.
                activity = launch(launcher!!)
            } else if (verb == "submit") {
                // The site's form on the page shown (its fields as a query), sent to the site (the stand-in) with the
                // user's session if there is one; the checksum of its answer goes to the screen's JavaScript interface
                // `WebView`, as the page's script hands it on.
                val fields = FormBody.Builder()
                target.substringAfter("?", "").split("&").filter { "=" in it }.forEach { fields.add(it.substringBefore("="), it.substringAfter("=")) }
                val form = Request.Builder().url(System.getProperty("taldavo.backend.url") + "/muser5/UserActivityAMP/" + target.substringBefore("?"))
                // The header is added only when a session checksum is stored.
                TaldavoApplication.getComponent().getConfigManager().getAuthCheckSum()?.let { form.header("authChecksum", it) }
                // The answer body is read in full and the response is closed by use.
                val answer = OkHttpClient().newCall(form.post(fields.build()).build()).execute().use { it.body()!!.string() }
                // The authChecksum value is pulled from the answer by regex and passed, with true,
                // to onRegistrationDone on the first WebView found. An answer without that value
                // fails the step.
                WebTestSupport.callBridge(roots.firstNotNullOf { firstOf(it, WebView::class.java) }, "onRegistrationDone",
                    Regex("\"authChecksum\":\"([^\"]+)\"").find(answer)!!.groupValues[1], true)
            } else {
                roots.firstNotNullOf { find(it, target) }.performClick()
            }
            // The same chain-following runs after every step, so a tap that opens another screen
            // is reported on the new screen.
            intent = awaitStartedActivity(activity!!)
            while (intent != null) {
                activity = launch(intent)
                intent = awaitStartedActivity(activity)
            }
            report(activity!!)
        }
        // Defaults to target/start.png, resolved against the working directory.
        val file = File(System.getProperty("start.screenshot", "target/start.png")).absoluteFile
        screenshot(activity!!.window.decorView, file)
        println("Screenshot: $file")
    }

    private fun report(activity: Activity) {
        println("Rests on: ${activity.javaClass.name}")
        roots(activity).forEach(::printTexts)
    }

    /** The screen's views: the Activity's, then those of the layers (dialogs) shown over it. */
    private fun roots(activity: Activity): List<View> = listOf(activity.window.decorView) +
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    /**
     * Searches depth first, checking the view itself before its children. For example, a
     * FrameLayout holding a LinearLayout with an EditText yields that EditText.
     */
    private fun <T : View> firstOf(view: View, type: Class<T>): T? =
        type.cast(view.takeIf { type.isInstance(it) }) ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstOf(group.getChildAt(it), type) } }

    /** The shown view whose id name or text is [key]. */
    private fun find(view: View, key: String): View? {
        // Hidden views and everything under them are skipped, so only what a user could see is
        // matched.
        if (view.visibility != View.VISIBLE) return null
        // A view without a positive id, or whose id has no resource name, has no id name.
        val idName = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Text matches ignore case, so "click:sign in" finds a button reading "Sign In".
        if (idName == key || (view is TextView && view.text.toString().equals(key, ignoreCase = true))) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), key)?.let { return it }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        // The intent must name its component explicitly, because the class is loaded from that
        // name.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("Starts: ${type.name}")
        // setup() takes the Activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the main looper run, its clock moving on as it waits for the backend, until the app starts an Activity. */
    private fun awaitStartedActivity(activity: Activity): Intent? {
        // Each round advances looper time by 50 ms and also sleeps 50 ms of real time, so
        // background network calls can answer. The wait stops after five seconds of wall clock.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            roots(activity).forEach(::computeScroll)
            // nextStartedActivity removes the intent it returns. Intents without a component are
            // dropped and polling goes on.
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        return null
    }

    /** What a drawn frame does for views that slide (the drawer): they move on. */
    private fun computeScroll(view: View) {
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) computeScroll(view.getChildAt(i))
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        // Prints every visible non-blank text, depth first, under the "Rests on" line.
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun screenshot(view: View, file: File) {
        // At least 1 by 1, because createBitmap rejects a zero size, which a view that was never
        // laid out would give.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates the target folder when it is missing.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
