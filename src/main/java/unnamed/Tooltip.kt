/*
 * Holds the settings for one tooltip, copied from its Builder at construction, so later Builder
 * changes do not reach a built tooltip.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

/**
 * A message bubble next to an anchor view, drawn inside [rootView] (which must contain the anchor).
 * Shown and dismissed through [TooltipManager].
 */
class Tooltip(builder: Builder) {
    val context: Context = builder.context
    val anchorView: View = builder.anchorView
    val rootView: ViewGroup = builder.rootView
    val message: String = builder.message
    /**
     * Left and right placements ignore [align] and centre the bubble vertically on the anchor, as
     * TooltipManager.place computes.
     */
    val position: Int = builder.position
    val align: Int = builder.align
    val padding: Int = builder.padding
    val typeface: Typeface? = builder.typeface

    /** [position]: one of the POSITION_ values; [align]: one of the ALIGN_ values; [padding] in dp. */
    class Builder(
        val context: Context,
        val anchorView: View,
        val rootView: ViewGroup,
        val message: String,
        var position: Int
    ) {
        var align: Int = ALIGN_CENTER
        /**
         * In dp; TooltipManager scales it by density, so 8 dp at density 2 gives 16 px on every
         * side.
         */
        var padding: Int = 8
        var typeface: Typeface? = null
    }

    companion object {
        const val POSITION_ABOVE = 0
        const val POSITION_BELOW = 1
        const val POSITION_LEFT_TO = 3
        const val POSITION_RIGHT_TO = 4
        const val ALIGN_CENTER = 0
        const val ALIGN_LEFT = 1
        const val ALIGN_RIGHT = 2
    }
}
