/*
 * Fills a hamburger view from a processed menu response: menu items, shortlist and notification
 * counts and, when the config has a logged-in user, that user's first name with the base-course
 * names, ending by showing the loader.
 */
package unnamed

import com.taldavo.android.shell.models.ProcessedHamburgerResponse

class HamburgerBinder<V>(
    private val component: HomePresenter,
    private val response: ProcessedHamburgerResponse
) : Presenter.Consumer<HamburgerView> {
    
    override fun bindView(view: HamburgerView) {
        
        val profilePicUrl = response.loggedInUser.profilePicUrl
        // The profile picture is shown only when the response carries a URL.
        profilePicUrl?.let { view.showProfileImage(it) }

        view.showMenuItems(response.hamburgerItems)
        view.updateCounters(response.shortListCount, response.notificationsCount)

        component.configManager
            .loggedInUser
            ?.let { loggedInUser ->
                val course = loggedInUser.firstName
                val courses = response.baseCourses
                view
                    .showCourses(course,
                        (
                            courses.map { course2 -> course2.name ?: "" }
                        )
                    )
            }

        view.showLoader()
    }
}
