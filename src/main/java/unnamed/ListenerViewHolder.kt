/*
 * Item view holder built from a view and a hamburger item listener.
 */
package unnamed

import android.view.View

class ListenerViewHolder(
    view: View,
    hamburgerItemListener: HamburgerItemListener
) : ItemViewHolder(view, hamburgerItemListener)
