package com.taldavo.android

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taldavo.android.common.models.PdfFile
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Small helpers shared by the web page and download tests. */
object WebTestSupport {

    val app: TaldavoApplication
        get() = RuntimeEnvironment.getApplication() as TaldavoApplication

    /** Shows [fragment] in a plain activity, as the shell shows its pages. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, for up to ten seconds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time", condition())
    }

    /** Calls the page's JavaScript interface `WebView` as a page script would. */
    fun callBridge(webView: WebView, method: String, vararg args: Any) {
        val bridge = shadowOf(webView).getJavascriptInterface("WebView")
        val types = args.map { if (it is Boolean) Boolean::class.javaPrimitiveType!! else it.javaClass }.toTypedArray()
        bridge.javaClass.getMethod(method, *types).apply { isAccessible = true }.invoke(bridge, *args)
    }

    private val background = Executors.newSingleThreadExecutor()

    /** Runs [block] off the main thread (Room refuses the main one) and returns its result. */
    fun <T> onBackground(block: () -> T): T = background.submit<T> { block() }.get()

    /** The rows of pdf_table. */
    fun pdfRows(): List<PdfFile> = onBackground { app.component.getPdfRepository().pdfDao.getAllPdfs() }
}
