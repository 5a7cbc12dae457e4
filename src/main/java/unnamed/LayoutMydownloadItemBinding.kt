/*
 * Wraps one inflated my downloads row; the constructor is public, so an existing view can be
 * wrapped as well.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.taldavo.android.R

/** One row of my downloads (layout_mydownload_item). */
class LayoutMydownloadItemBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            LayoutMydownloadItemBinding(inflater.inflate(R.layout.layout_mydownload_item, null, false))
    }
}
