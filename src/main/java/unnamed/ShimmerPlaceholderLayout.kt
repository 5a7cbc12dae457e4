/*
 * A shimmer container that inflates a layout chosen by the subclass into itself.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout

abstract class ShimmerPlaceholderLayout(context: Context) : ShimmerFrameLayout(context, null, 0) {
    abstract val placeHolderLayout:Int
    /**
     * This runs before subclass initializers, so placeHolderLayout must come from a getter, not
     * from an initialized field.
     */
    init {
        (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            placeHolderLayout, this, true
        )
    }
}
