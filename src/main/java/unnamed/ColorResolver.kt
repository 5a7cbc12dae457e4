/*
 * Thin wrapper over ContextCompat.getColor, so resolve and getColor give the same value. An
 * unknown id throws Resources.NotFoundException.
 */
package unnamed

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Reads a colour resource as a colour value. */
object ColorResolver {
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun resolve(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)
}
