/*
 * Saves the fetched profile through the owner's presenter, then shows the empty view only when
 * registration is complete.
 */
package unnamed

import com.taldavo.android.login.models.LoggedInProfileResponse

class LoginSuccessCallback2<V: ActivityView>(private val owner: LoggedInProfileCallback3, private val response: LoggedInProfileResponse): Presenter.Consumer<V> {

    override fun onSuccess(view: V) {
        owner.presenter.saveProfile(response)
        if(owner.presenter.isRegistrationComplete()) view.showEmpty()
    }
}
