/*
 * Shows a user profile in the profile card. Assigning the profile loads the photo through
 * ImageLoader and fills five text views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.taldavo.android.R

/**
 * The profile card's views (layout_profile); setting [userProfile] shows it in them.
 */
class LayoutProfileBinding private constructor(val root: View) {
    var userProfile: UserProfile? = null
        set(value) {
            field = value
            // A null profile leaves whatever the views already show.
            value?.let {
                // The views are looked up again on every assignment rather than kept.
                ImageLoader.load(root.context, root.findViewById<ImageView>(R.id.img_profile_user), it.userImageLink)
                root.findViewById<TextView>(R.id.tv_profile_user_name).text = it.userName
                root.findViewById<TextView>(R.id.tv_profile_courses).text = it.courseName
                root.findViewById<TextView>(R.id.tv_profile_stream).text = it.userLevel
                root.findViewById<TextView>(R.id.tv_profile_exams).text = it.examName
                root.findViewById<TextView>(R.id.tv_profile_location).text = it.userCityName
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LayoutProfileBinding {
            val view = inflater.inflate(R.layout.layout_profile, parent, attachToParent)
            // When attached, inflate returns the parent, so the new layout is the parent's last
            // child: a parent that had two children gets it at index 2.
            return LayoutProfileBinding(if (attachToParent) parent.getChildAt(parent.childCount - 1) else view)
        }
    }
}
