package com.taldavo.android.home

import android.os.Looper
import backend.BackendStandIn
import com.google.gson.Gson
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.models.LoggedInProfileResponse
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/** Signs [email] in on the stand-in and keeps the session where the app's login keeps it. */
fun signIn(backend: BackendStandIn, email: String, password: String) {
    val request = Request.Builder().url(backend.baseUrl() + "/api/v1/User/login")
        .post(FormBody.Builder().add("email", email).add("password", password).build()).build()
    val body = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    val profile = Gson().fromJson(body, LoggedInProfileResponse::class.java)
    val configManager = TaldavoApplication.instance.component.getConfigManager()
    configManager.saveUserSession(profile.userId, profile, profile.authChecksum!!)
    configManager.setUserCookie(profile.cookies!!.first { it.cookieName == "user" }.value)
}

/** Lets the main looper run, while the app waits for the stand-in, until [done] holds. */
fun awaitUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("Timed out waiting for $what")
}
