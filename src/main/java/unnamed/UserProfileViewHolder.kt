/*
 * Binds an item's data, cast to UserProfile, into the holder's profile view.
 */
package unnamed

import android.view.View

import com.taldavo.android.shell.views.UserProfileViewImpl

class UserProfileViewHolder(
    itemView: View,
    viewType: Int
) : BaseViewHolder(itemView, viewType) {

    /**
     * Throws ClassCastException unless itemView is a UserProfileViewImpl.
     */
    private val profileView = itemView as UserProfileViewImpl

    override fun bind(widgetData: HelpItem) {
        profileView.setUserProfileData(widgetData.data as UserProfile)
    }
}
