/*
 * Screen event carrying one college item. The private constructor means instances come only from
 * Factory.create.
 */
package unnamed

import com.taldavo.android.shell.views.RecommendedCollegesView

class RecommendedCollegesState private constructor(
    val items: RecommendedCollegesView.CollegeItem
) : ScreenEvent() {
    companion object Factory {
        fun create(items: RecommendedCollegesView.CollegeItem) =
            RecommendedCollegesState(items)
    }
}
