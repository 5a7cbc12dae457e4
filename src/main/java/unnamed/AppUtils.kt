/*
 * Stateless helpers. Validators return null for good input and a localized message otherwise, and
 * formatters return their input unchanged when it doesn't parse. Dates are read with
 * Locale.ENGLISH patterns in the device's default time zone, and the file helpers join a folder
 * path and a name.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.common.views.TaldavoWidgetHelpInfoView
import com.taldavo.android.home.widgets.models.WidgetHelpInfo
import java.io.File
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

/** Small helpers the screens and widgets share: input checks, text and date formatting, files. */
object AppUtils {

    /** Null when [email] is a usable address, else the message to show. */
    fun validateEmail(context: Context, email: String): String? = when {
        email.isBlank() -> context.getString(R.string.error_email_empty)
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> context.getString(R.string.error_email_invalid)
        else -> null
    }

    /** Null when [password] is acceptable, else the message to show. */
    fun validatePassword(context: Context, password: String): String? = when {
        // Only blankness is checked, so any non-blank password passes, however short.
        password.isBlank() -> context.getString(R.string.error_password_empty)
        else -> null
    }

    /** The remote-config help entry (title and summary) of a home widget, if there is one. */
    fun findWidgetHelpInfo(widgetId: Int): WidgetHelpInfo? =
        TaldavoApplication.getComponent().getConfigManager().widgetHelpInfo.firstOrNull { it.widgetId == widgetId }

    /** Gives a home widget's help view (id widget_help_text) its title and summary. */
    fun setWidgetHelpInfo(widget: View, title: String?, summary: String?) {
        // A widget with no widget_help_text view is left as it is; a null title or summary is
        // shown as empty text.
        widget.findViewById<TaldavoWidgetHelpInfoView>(R.id.widget_help_text)
            ?.setTitleAndSummary(title.orEmpty(), summary.orEmpty())
    }

    /** A button title as part of an event name: "My Shortlist" gives "my_shortlist". */
    fun toEventName(title: String): String = title.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "_")

    fun provideEventHelper(owner: Any?): EventBusHelper = ServiceLocator.getEventBusHelper(owner)

    fun hideKeyboard(activity: Activity) {
        // Nothing happens when no view has focus, since there is then no window token to hide the
        // keyboard from.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Uses the system display density, not that of a given context: at density 2.0, 8 dp gives
     * 16f.
     */
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** Escapes [text] for the HTML strings it is placed in. */
    fun boldText(text: String): String = TextUtils.htmlEncode(text)

    /** [text] with the characters from [start] to [end] in bold. */
    fun applyBoldSpan(text: String, start: Int, end: Int): CharSequence {
        val spannable = SpannableStringBuilder(text)
        // Both ends are clamped to the text. On "Hello", start -2 and end 10 become 0 and 5, so
        // the whole word is bold. start must still not exceed end after clamping, or setSpan
        // throws.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), start.coerceIn(0, text.length), end.coerceIn(0, text.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun makeTextBold(text: String, start: Int, end: Int): CharSequence = applyBoldSpan(text, start, end)

    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /** 1200 gives "1,200"; text that is not a number is returned as it is. */
    fun formatCount(count: Long): String = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(count)

    /**
     * Grouping always uses English separators whatever the device locale, so 1234567 gives
     * 1,234,567.
     */
    fun formatCount(count: Int): String = formatCount(count.toLong())

    /**
     * The string is trimmed only for parsing: " 42 " gives "42", while "1.5k" or a value beyond
     * Long's range comes back untrimmed and unchanged.
     */
    fun formatCount(count: String): String = count.trim().toLongOrNull()?.let { formatCount(it) } ?: count

    /** "2026-03-12" (or a date-time starting so) gives "Mar 2026". */
    fun formatMonthYear(date: String): String = reformat(date, "MMM yyyy")

    /** "2026-03-12" gives "12 Mar '26". */
    fun formatDateShort(date: String): String = reformat(date, "dd MMM ''yy")

    /** A "yyyy-MM-dd HH:mm:ss" time as "5 minutes ago", "2 days ago", ... */
    fun timeAgo(time: String): String {
        // A time that doesn't parse comes back unchanged. The resolution is minutes, so 90 seconds
        // ago reads as 1 minute ago.
        val millis = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time)?.time
        } catch (e: ParseException) {
            null
        } ?: return time
        return DateUtils.getRelativeTimeSpanString(
            millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    private fun reformat(date: String, pattern: String): String = try {
        // take(10) keeps the date part of a date-time, so "2026-03-12 08:00" becomes "2026-03-12".
        // The parser is lenient: "2026-02-30" rolls over to 2 March and formats as "Mar 2026".
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date.take(10))
        if (parsed == null) date else SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed)
    } catch (e: ParseException) {
        date
    }

    /** Base64 of the JSON object {key: value}, the form the API takes such filters in. */
    fun encodeKeyValueBase64(key: String, value: String): String =
        Base64.encodeToString(JSONObject().put(key, value).toString().toByteArray(), Base64.NO_WRAP)

    /** Gives the card one of the widget gradients, chosen by its position, with rounded corners. */
    fun applyGradientBackground(card: View, position: Int, cornerRadius: Float) {
        // widget_gradients holds start and end colour pairs, and floorMod keeps negative positions
        // in range. With six colours there are three pairs: position 4 gives 4 mod 3 = 1, so index
        // 2 and colours 2 and 3; position -1 gives index 4. An odd last colour is never used, and
        // the array needs at least two colours or floorMod divides by zero.
        val colors = card.resources.obtainTypedArray(R.array.widget_gradients)
        try {
            val pair = colors.length() / 2
            val index = Math.floorMod(position, pair) * 2
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR, intArrayOf(colors.getColor(index, 0), colors.getColor(index + 1, 0))
            )
            drawable.cornerRadius = cornerRadius
            card.background = drawable
        } finally {
            // The typed array is recycled even when building the drawable throws.
            colors.recycle()
        }
    }

    /** The folder is made if missing; the file itself is created when it is first written. */
    fun createFile(folder: String, fileName: String): File {
        val dir = File(folder)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, fileName)
    }

    /** Deletes the stored copy of a downloaded PDF (its title in its storage folder); true if a file was removed. */
    fun deletePdfFile(pdfFile: PdfFile?): Boolean {
        // A null pdfFile, storage path or title gives false before any file is touched; a missing
        // file also gives false.
        val path = pdfFile?.fileStoragePath ?: return false
        val file = File(path, pdfFile.title ?: return false)
        return file.exists() && file.delete()
    }

    /** Calls [block] with the three values only when none of them is null. */
    fun <A, B, C, R> ifAllPresent(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
        if (a != null && b != null && c != null) block(a, b, c) else null

    /** Calls [block] with the six values only when none of them is null. */
    fun <A, B, C, D, E, F, R> ifAllSixPresent(
        a: A?, b: B?, c: C?, d: D?, e: E?, f: F?, block: (A, B, C, D, E, F) -> R
    ): R? =
        if (a != null && b != null && c != null && d != null && e != null && f != null) block(a, b, c, d, e, f)
        else null
}
