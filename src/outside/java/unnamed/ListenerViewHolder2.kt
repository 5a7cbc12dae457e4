package unnamed

import android.view.View

/**
 * [ItemViewHolder] for hamburger rows that rely entirely on the base binding.
 */
class ListenerViewHolder(
    view: View,
    listener: HamburgerAdapter.HamburgerItemListener
) : ItemViewHolder(view = view, listener = listener) {

}
