/*
 * Each constant ties a bottom-bar button to its menu item id, its icon drawable and a fixed
 * English title. Declaration order gives the ordinals, from HOME to NOTIFICATIONS.
 */
package unnamed

import com.taldavo.android.R

/** The bottom bar's buttons: the menu item each sits on, its icon and its title. */
enum class ContextualBarButton(val id: Int, val icon: Int, val title: String) {
    HOME(R.id.contextual_home, R.drawable.ic_contextual_home, "Home"),
    SHORTLIST_PAGE(R.id.contextual_left, R.drawable.ic_contextual_shortlist, "Shortlist"),
    SEARCH(R.id.bottom_navigation_search, R.drawable.ic_contextual_search, "Search"),
    COMPARE(R.id.contextual_right, R.drawable.ic_contextual_compare, "Compare"),
    NOTIFICATIONS(R.id.contextual_notifications, R.drawable.ic_contextual_notifications, "Notifications")
}
