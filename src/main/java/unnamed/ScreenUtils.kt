/*
 * Converts dp to pixels with the system display density, truncating the result.
 */
package unnamed

import android.content.res.Resources

/** Screen measures: dp to pixels with the display's density. */
object ScreenUtils {
    /**
     * Uses the system density rather than a context's: 5 dp at density 1.5 gives 7.5, which
     * truncates to 7 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
