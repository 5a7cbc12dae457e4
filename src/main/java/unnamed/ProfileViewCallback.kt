/*
 * Passes the logged-in user from the processed hamburger response to the HamburgerView for
 * display.
 */
package unnamed

import com.taldavo.android.shell.models.ProcessedHamburgerResponse

class ProfileViewCallback(presenter : HamburgerResponseCallback, private val response : ProcessedHamburgerResponse)
    : Consumer<HamburgerView> {

    override fun accept(view : HamburgerView) {
        view.showUserProfile(response.loggedInUser)
    }
}
