package unnamed

import android.view.View

/**
 * [ItemViewHolder] for hamburger rows that rely entirely on the base binding.
 */
class HamburgerDividerViewHolder(
    view: View,
    listener: HamburgerItemListener
) : ItemViewHolder(view = view, listener = listener) {

}
