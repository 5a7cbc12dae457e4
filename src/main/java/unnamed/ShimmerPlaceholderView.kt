/*
 * Shimmer placeholder that gives the base ShimmerPlaceholderLayout its own layout resource.
 */
package unnamed

import android.content.Context
import com.taldavo.android.R

class ShimmerPlaceholderView(context: Context) : ShimmerPlaceholderLayout(context) {
    override val placeHolderLayout get() = R.layout.layout_ana_shimmer
}
