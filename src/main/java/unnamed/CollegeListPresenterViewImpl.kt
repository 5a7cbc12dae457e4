/*
 * Presenter for the walkthrough. Each method passes a binder to withView. The two button methods
 * log the choice through analyticsManager before binding, and showEmptyState builds the slide list
 * from resources.
 */
package unnamed

import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication

/**
 * The walkthrough's presenter: hands the slides to the screen and sends it on to login or sign-up,
 * logging each choice as an onboarding click.
 */
class CollegeListPresenterViewImpl(private val analyticsManager: AnalyticsManager) :
    Presenter<ShortListView>(), CollegeListPresenterView {

    /** The login button: on to the login screen. */
    override fun showError() {
        analyticsManager.logOnboardingClick("login")
        withView(ShowContentBinder.instance)
    }

    /** The slides, one for each part of the app. */
    override fun showEmptyState() {
        // The application instance supplies the strings, so building the slides needs no activity.
        val context = TaldavoApplication.instance
        // The order of this list is the order of the slides: home, shortlist, notifications,
        // downloads. Each slide pairs an icon with a title and a description.
        val slides = listOf(
            WalkThroughItem(R.drawable.ic_walkthrough_home,
                context.getString(R.string.walkthrough_home_title),
                context.getString(R.string.walkthrough_home_description)),
            WalkThroughItem(R.drawable.ic_walkthrough_shortlist,
                context.getString(R.string.walkthrough_shortlist_title),
                context.getString(R.string.walkthrough_shortlist_description)),
            WalkThroughItem(R.drawable.ic_walkthrough_notifications,
                context.getString(R.string.walkthrough_notifications_title),
                context.getString(R.string.walkthrough_notifications_description)),
            WalkThroughItem(R.drawable.ic_walkthrough_downloads,
                context.getString(R.string.walkthrough_downloads_title),
                context.getString(R.string.walkthrough_downloads_description))
        )
        // Each call makes a new ItemsListBinder that holds this list.
        withView(ItemsListBinder<ShortListView>(slides))
    }

    /** The sign-up button: on to registration. */
    override fun hideLoading() {
        analyticsManager.logOnboardingClick("sign_up")
        withView(HideContentBinder.instance)
    }
}
