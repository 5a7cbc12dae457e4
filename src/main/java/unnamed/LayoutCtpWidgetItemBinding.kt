/*
 * Wraps the inflated colleges by location card and holds the card's adapter, which the caller
 * sets.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.taldavo.android.R

/**
 * A card of the colleges by location widget (layout_ctp_widget_item).
 */
class LayoutCtpWidgetItemBinding private constructor(val root: View) {
    /**
     * Stays null until a caller sets it; the binding never creates one.
     */
    var adapter: CtpWidgetAdapter? = null

    companion object {
        fun inflate(inflater: LayoutInflater) = LayoutCtpWidgetItemBinding(inflater.inflate(R.layout.layout_ctp_widget_item, null, false))
    }
}
