/*
 * Inflates a data-bound profile layout, hands the user profile to the binding and shows the
 * admission year. When that year is more than two years ahead of the current calendar year, a
 * fixed string is shown instead.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.taldavo.android.R

import java.util.Calendar

import unnamed.ActionClickListener
import unnamed.LayoutProfileBinding
import unnamed.UserProfile
import unnamed.UserProfileView

class UserProfileViewImpl : FrameLayout, UserProfileView {

    var profileDataBinding: LayoutProfileBinding? = null
    var admissionYear: TextView? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        profileDataBinding = LayoutProfileBinding.inflate(inflater, this, true)
        // The edit control gets a shared listener object once, during setup.
        profileDataBinding?.root?.findViewById<TextView>(R.id.tv_edit_profile)?.setOnClickListener(ActionClickListener)
        admissionYear = profileDataBinding?.root?.findViewById<TextView>(R.id.tv_your_admission_year)
    }

    override fun setUserProfileData(userProfile: UserProfile) {
        profileDataBinding?.userProfile = userProfile
        admissionYear?.apply {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // A null year becomes 0 and falls to the else branch, which sets the text to null; a
            // non-numeric year makes toInt throw.
            val year = userProfile.admissionYear?.toInt() ?: 0
            // If the current year is Y, a stored year of Y+2 is shown as it is, while Y+3 shows
            // the later string.
            if (year > currentYear + 2)
                text = this@UserProfileViewImpl.context.getString(R.string.later)
            else
                text = userProfile.admissionYear
        }
    }
}
