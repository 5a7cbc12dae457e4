/*
 * OkHttp interceptor that copies each outgoing request and adds identification and auth headers
 * before passing it down the chain. The user cookie, device auth key and auth checksum come from
 * ConfigManager and are added only when present. The source, device model and manufacturer, OS
 * release, SDK code and fixed app version headers are always added. When ConfigManager's version
 * fields are unset, the interceptor calls loadDeviceVersion to fill them.
 */
package unnamed

import okhttp3.Interceptor

import android.content.Context
import android.os.Build
import java.net.URLEncoder

class HeaderInterceptor(val configManager: ConfigManager,context: Context):Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptedRequest: Request = chain.request()
        val builder = interceptedRequest!!.newBuilder()
        val userCookie = configManager!!.getString("pref_user_cookie", null)
        if (userCookie != null) builder!!.addHeader("cookie", "user=" + userCookie)

        builder!!.addHeader("source", "ExampleMobileApp")
        // URL-encoding keeps non-ASCII model names valid as header values, and a space becomes +.
        builder!!.addHeader("deviceModel", URLEncoder.encode(Build.MODEL,"UTF-8"))
        builder!!.addHeader("deviceManufacturer", URLEncoder.encode(Build.MANUFACTURER,"UTF-8"))

        if (configManager!!.versionName == null || configManager!!.versionCode == -1) {
            configManager!!.loadDeviceVersion()
        }

        if (configManager!!.versionName != null) builder!!.addHeader(
            "platformName",
            configManager!!.versionName!!
        )

        if (configManager!!.versionName == null || configManager!!.versionCode == -1) {
            configManager!!.loadDeviceVersion()
        }
        // If the reload still leaves versionCode at -1, the header carries -1.
        builder!!.addHeader(
            "platformOsSdk",
            configManager!!.versionCode.toString()
        )
        builder!!.addHeader("platformVersion", Build.VERSION.RELEASE)
        val authKey =
            configManager!!.getString("pref_device_registration_auth_key", "")
        if (authKey!=null )
        // The blank check already covers the empty case, so a whitespace-only key is never sent.
        if (authKey.isNotBlank() || authKey.isNotEmpty())
            builder!!.addHeader("authKey", authKey!!)


        val authChecksum = configManager!!.getAuthChecksum()
        if (authChecksum!=null && (authChecksum.isNotBlank() || authChecksum.isNotEmpty()))
        builder!!.addHeader("authChecksum",
            authChecksum)
        builder!!.addHeader("appVersionCode", 26.toString())
        builder!!.addHeader("appVersionName", "2.2")

        return chain.proceed(builder.build())
    }

}
