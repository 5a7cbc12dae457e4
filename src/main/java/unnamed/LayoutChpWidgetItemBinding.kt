/*
 * Wraps the inflated course home pages card so that callers can reach its root view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.taldavo.android.R

/**
 * A card of the course home pages widget (layout_chp_widget_item).
 */
class LayoutChpWidgetItemBinding private constructor(val root: View) {
    companion object {
        /**
         * It is inflated with no parent, so no layout params are made from the root's layout_
         * attributes.
         */
        fun inflate(inflater: LayoutInflater) = LayoutChpWidgetItemBinding(inflater.inflate(R.layout.layout_chp_widget_item, null, false))
    }
}
