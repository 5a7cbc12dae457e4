/*
 * A consumer that calls hideLoading on the profile view it receives.
 */
package unnamed

/**
 * Stateless action that only hides the loading indicator on a ProfileView.
 */
object HideProfileLoadingAction : Consumer<ProfileView> {

    override fun accept(view: ProfileView) {
        view.hideLoading()
    }

}
