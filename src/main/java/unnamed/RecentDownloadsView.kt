package unnamed

import android.view.View

/** The home widget of recent downloads. */
interface RecentDownloadsView {
    /** A new, empty row. */
    fun createItemView(): View
}
