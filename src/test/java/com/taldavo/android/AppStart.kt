package com.taldavo.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start: runs the backend stand-in, then the app under Robolectric from its launcher
 * Activity, following each Activity that the app starts, and reports the one it rests on.
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = BackendStandIn.start(0)
        System.setProperty("taldavo.backend.url", backend.baseUrl())
        println("Backend stand-in: ${backend.baseUrl()}")
        val result = JUnitCore.runClasses(AppStartRun::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?.takeIf { runCatching { Class.forName(it.component!!.className) }.isSuccess }
        var activity: Activity? = null
        while (intent != null) {
            activity = launch(intent)
            intent = awaitStartedActivity(activity)
        }
        if (activity == null) {
            println("No launcher Activity in the build yet.")
            return
        }
        println("Rests on: ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
        val file = File(System.getProperty("start.screenshot", "target/start.png")).absoluteFile
        screenshot(activity.window.decorView, file)
        println("Screenshot: $file")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("Starts: ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the main looper run, as the app waits for its backend, until it starts an Activity. */
    private fun awaitStartedActivity(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
