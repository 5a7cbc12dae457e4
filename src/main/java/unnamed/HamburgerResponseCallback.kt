/*
 * Handles the hamburger request result for ProfileBinder. An error binds an ErrorViewAction. On
 * success the component is marked loaded, and then one of two things happens: if the user has a
 * last name, the user is saved and a profile view is bound; otherwise HamburgerViewAction 0 is
 * bound. Either way it ends with onHamburgerResponse and HamburgerViewAction 1.
 */
package unnamed

import com.taldavo.android.shell.models.ProcessedHamburgerResponse

class HamburgerResponseCallback(val presenter: ProfileBinder) :
    ResponseCallback<Any?> {
    override fun onError(error: Throwable) {
        presenter.component.bindView(ErrorViewAction(
            this,
            error
        ))
    }

    override fun onSuccess(data: Any?) {
        // Unchecked cast: any other payload type throws ClassCastException here.
        val response = data as ProcessedHamburgerResponse
        presenter.component.loaded = true

        if (response.loggedInUser.lastName != null) {
            (presenter.component.userPreferences as UserPreferencesImpl).saveLoggedInUser(response.loggedInUser)
            presenter.component.bindView(ProfileViewCallback(
                this,
                response
            ))
        } else {
            presenter.component.bindView(HamburgerViewAction(0, this))
        }

        presenter.component.onHamburgerResponse(response)
        presenter.component.bindView(HamburgerViewAction(1, this))
    }
}
