package unnamed

/**
 * Stateless action that only hides the loading indicator on a ProfileView.
 */
object ViewDismissAction : Consumer<ProfileView> {

    override fun accept(view: ProfileView) {
        view.hideLoading()
    }

}
