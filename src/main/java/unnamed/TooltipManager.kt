/*
 * Builds each tooltip as a styled TextView added to its root, keyed by the anchor's view id. show
 * drops any earlier bubble for that id, adds the new one invisible and positions it on a later
 * pass once it has a size. dismiss removes it from the map and its parent and tells the listener.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldavo.android.R

/**
 * Shows at most one tooltip per anchor view. A tap on a tooltip dismisses it; [listener] hears of
 * every dismissal, with whether the user made it.
 */
class TooltipManager(private val listener: Listener? = null) {
    /**
     * Keyed by the anchor's view id, so anchors that share an id, including views with no id,
     * share one slot.
     */
    private val shown = HashMap<Int, TextView>()

    interface Listener {
        fun onTooltipDismissed(tooltipView: View, anchorViewId: Int, fromUser: Boolean)
    }

    /** Shows [tooltip], replacing one already shown for the same anchor. */
    fun show(tooltip: Tooltip): View {
        val anchor = tooltip.anchorView
        // Replaces an earlier bubble for this anchor; the listener hears of it with fromUser
        // false.
        dismiss(anchor.id)
        val context = tooltip.context
        val density = context.resources.displayMetrics.density
        val padding = (tooltip.padding * density).toInt()
        val view = TextView(context)
        view.text = tooltip.message
        view.setTextColor(ContextCompat.getColor(context, R.color.tooltip_text))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tooltip.typeface?.let { view.typeface = it }
        view.setPadding(padding, padding, padding, padding)
        view.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.tooltip_background))
            cornerRadius = 4 * density
        }
        // Stays invisible until place runs, so the bubble never appears at its default spot.
        view.visibility = View.INVISIBLE
        view.setOnClickListener { dismiss(anchor.id, true) }
        tooltip.rootView.addView(view)
        shown[anchor.id] = view
        // Width and height are zero before layout; posting runs place on a later main-loop pass,
        // after the view has been sized.
        view.post { place(view, tooltip) }
        return view
    }

    /** Dismisses the tooltip shown for the anchor with [anchorViewId]; false if there was none. */
    fun dismiss(anchorViewId: Int): Boolean = dismiss(anchorViewId, false)

    private fun dismiss(anchorViewId: Int, fromUser: Boolean): Boolean {
        val view = shown.remove(anchorViewId) ?: return false
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        listener?.onTooltipDismissed(view, anchorViewId, fromUser)
        return true
    }

    fun isShown(anchorViewId: Int): Boolean = shown.containsKey(anchorViewId)

    /** Puts the bubble next to the anchor, in root coordinates, kept inside the root's width. */
    private fun place(view: View, tooltip: Tooltip) {
        val root = IntArray(2).also { tooltip.rootView.getLocationInWindow(it) }
        val anchorAt = IntArray(2).also { tooltip.anchorView.getLocationInWindow(it) }
        // These are relative to the root: a root at window (0, 100) and an anchor at (40, 300)
        // give anchorX 40 and anchorY 200.
        val anchorX = (anchorAt[0] - root[0]).toFloat()
        val anchorY = (anchorAt[1] - root[1]).toFloat()
        val anchor = tooltip.anchorView
        // For above or below with centre alignment, a 100 px anchor and a 60 px bubble give x = 40
        // + (100 - 60) / 2 = 60.
        val x = when (tooltip.position) {
            Tooltip.POSITION_LEFT_TO -> anchorX - view.width
            Tooltip.POSITION_RIGHT_TO -> anchorX + anchor.width
            else -> when (tooltip.align) {
                Tooltip.ALIGN_LEFT -> anchorX
                Tooltip.ALIGN_RIGHT -> anchorX + anchor.width - view.width
                else -> anchorX + (anchor.width - view.width) / 2f
            }
        }
        val y = when (tooltip.position) {
            Tooltip.POSITION_ABOVE -> anchorY - view.height
            Tooltip.POSITION_BELOW -> anchorY + anchor.height
            else -> anchorY + (anchor.height - view.height) / 2f
        }
        // Clamps x within the root's width. coerceAtLeast(0) keeps the range valid when the bubble
        // is wider than the root, because coerceIn throws on an empty range. y is not clamped.
        view.x = x.coerceIn(0f, (tooltip.rootView.width - view.width).coerceAtLeast(0).toFloat())
        view.y = y
        view.visibility = View.VISIBLE
    }
}
