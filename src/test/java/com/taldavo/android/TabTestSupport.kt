package com.taldavo.android

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppPreferences

/** A backend address where nothing answers. */
const val UNREACHABLE = "http://127.0.0.1:1"

/** A plain screen to hold one of the shell's tabs in tests. */
class TabHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/** Makes a user at the stand-in and gives the app that user's session. */
fun signIn(backend: BackendStandIn, email: String) {
    val checksum = backend.registerUserViaWeb(email, "secret12", "Asha", "Rao", false)
    (TaldavoApplication.getComponent().getConfigManager() as AppPreferences).putString("AUTH_CHECK_SUM", checksum)
}

private val hosts = mutableListOf<ActivityController<TabHostActivity>>()

/** Shows [fragment] alone in a [TabHostActivity]. */
fun <F : Fragment> showTab(fragment: F): F {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
        name = TabHostActivity::class.java.name
        packageName = app.packageName
    })
    val controller = Robolectric.buildActivity(TabHostActivity::class.java).setup()
    hosts += controller
    controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Closes the screens [showTab] opened, so their tabs leave the app's event bus. */
fun closeTabs() {
    hosts.forEach { it.pause().stop().destroy() }
    hosts.clear()
}

/** Runs the main looper until [done] holds, as answers arrive from the stand-in. */
fun awaitMain(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out waiting for $what", done())
}
