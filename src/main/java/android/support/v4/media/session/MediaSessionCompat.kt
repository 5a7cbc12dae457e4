package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.taldavo.android.R
import com.taldavo.android.common.views.TaldavoWidgetHelpInfoView
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsManager
import unnamed.AppUtils
import unnamed.getPackage

/**
 * Small helpers that the code calls under this one name (a code shrinker merged them here): each
 * overload does what its call sites need. Where a trailing `mask` is passed, it is the compiler's
 * default-argument mask: a set bit means "use the default" for that parameter (bit 0 = first).
 */
object MediaSessionCompat {
    /** Debug log with the caller's class as tag. */
    @JvmStatic
    fun a(caller: Any?, message: String, throwable: Throwable?, mask: Int) {
        Log.d(caller?.javaClass?.simpleName ?: "Taldavo", message, throwable)
    }

    /** Copies analytics parameters into a bundle. */
    @JvmStatic
    fun a(bundle: Bundle, params: Map<String, Any>) {
        for ((key, value) in params) bundle.putString(key, value.toString())
    }

    /**
     * Shows the dialog [dialogClass] over [activity] as a layer (arguments `arg_show_as_layer`,
     * `arg_is_layer_explicit`, plus [args]); mask bit 1: not explicit, bit 2: no extra arguments.
     */
    @JvmStatic
    fun a(activity: FragmentActivity, dialogClass: Class<out DialogFragment>, explicit: Boolean, args: Bundle?, mask: Int) {
        val arguments = Bundle()
        if (mask and 4 == 0 && args != null) arguments.putAll(args)
        arguments.putBoolean("arg_show_as_layer", true)
        arguments.putBoolean("arg_is_layer_explicit", mask and 2 == 0 && explicit)
        val dialog = dialogClass.getDeclaredConstructor().newInstance()
        dialog.arguments = arguments
        dialog.show(activity.supportFragmentManager, dialogClass.simpleName)
    }

    /** HTML text as styled text. */
    @JvmStatic
    fun b(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun b(value: Int): String = value.toString()

    /** A button title as part of an event name: "My Shortlist" gives "my_shortlist". */
    @JvmStatic
    fun a(title: String): String = title.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "_")

    @JvmStatic
    fun a(activity: Activity) = AppUtils.hideKeyboard(activity)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = AppUtils.hideKeyboard(activity)

    /** Gives a home widget's help view (id widget_help_text) its title and summary. */
    @JvmStatic
    fun a(widget: View, title: String?, summary: String?) {
        widget.findViewById<TaldavoWidgetHelpInfoView>(R.id.widget_help_text)
            ?.setTitleAndSummary(title.orEmpty(), summary.orEmpty())
    }

    /** Opens the store page of the app [packageName]. */
    @JvmStatic
    fun a(context: Context, packageName: String) = context.getPackage(packageName)

    /** Logs a screen view; mask bit 1: not a deep link, bit 2: no parameters. */
    @JvmStatic
    fun a(manager: AnalyticsManager, screenName: String, deepLink: Boolean, params: Map<String, Any>?, mask: Int, marker: Any?) {
        manager.logDeepLinkView(
            screenName,
            mask and 2 == 0 && deepLink,
            if (mask and 4 == 0 && params != null) params else emptyMap()
        )
    }

    @JvmStatic
    fun a(manager: AnalyticsManager, screenName: String) = a(manager, screenName, false, null, 6, null)

    /** Logs an event; mask bit 1: no parameters. */
    @JvmStatic
    fun a(manager: AnalyticsManager, eventName: String, params: Map<String, Any>?, mask: Int, marker: Any?) {
        manager.logEvent(eventName, if (mask and 2 == 0 && params != null) params else emptyMap())
    }

    /** `Job(parent)`; mask bit 0: no parent. */
    @JvmStatic
    fun a(parent: Job?, mask: Int): CompletableJob = Job(if (mask and 1 == 0) parent else null)

    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** `scope.cancel(cause)`; mask bit 0: no cause. */
    @JvmStatic
    fun a(scope: CoroutineScope, cause: CancellationException?, mask: Int) =
        scope.cancel(if (mask and 1 == 0) cause else null)

    /** `scope.launch(context, start, block)`; mask bit 0: no extra context, bit 1: default start. */
    @JvmStatic
    fun b(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(
        if (mask and 1 == 0 && context != null) context else kotlin.coroutines.EmptyCoroutineContext,
        if (mask and 2 == 0 && start != null) start else CoroutineStart.DEFAULT,
        block
    )

    /** `withContext(context, block)` called from a coroutine's state machine. */
    @JvmStatic
    fun <T> a(context: CoroutineContext, block: suspend CoroutineScope.() -> T, continuation: Continuation<T>): Any? {
        val call: suspend () -> T = { withContext(context, block) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** Rethrows the failure a coroutine's state machine was resumed with. */
    @JvmStatic
    fun a(result: Any?) {
        Result.success(result).getOrThrow()
    }
}
