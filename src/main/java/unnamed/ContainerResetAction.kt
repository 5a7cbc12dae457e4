/*
 * A Consumer that, given a ProfileView, hides its loading indicator and then shows it again.
 */
package unnamed

object ContainerResetAction : Consumer<ProfileView> {
    override fun accept(t: ProfileView) {
        t.hideLoading()
        t.showLoading()
    }

}
