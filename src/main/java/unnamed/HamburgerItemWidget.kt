/*
 * Binds the user's name and a list of selected-course strings.
 */
package unnamed

/** The drawer's static items (my shortlist, notifications, my downloads) as the drawer binds them. */
interface HamburgerItemWidget {
    fun bindUserData(userName: String, selectedCoursesItems: List<String>)
}
