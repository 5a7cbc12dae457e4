/*
 * inflate passes a null parent, so the row's root layout_ attributes are dropped and the parent
 * that adds the row supplies its own.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.taldavo.android.R

/** One row of the home widget's recent downloads (layout_recent_downloads_item). */
class RecentDownloadsItemBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            RecentDownloadsItemBinding(inflater.inflate(R.layout.layout_recent_downloads_item, null, false))
    }
}
