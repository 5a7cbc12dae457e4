/*
 * Clears error styling on the reset-password form as the user types. Before each edit it checks
 * the confirm field, and after each edit it checks the new-password field. When the activity's
 * validateField accepts a field, the watcher dismisses that field's tooltip and restores its
 * normal style.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldavo.android.R
import com.taldavo.android.resetpassword.ResetPasswordActivity

class ResetPasswordTextWatcher(private val activity: ResetPasswordActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (activity.validateField(R.id.et_confirm_password)) {
            activity.toolTipManager.dismissToolTip(R.id.et_user_confirm_password)
            activity.setNormalStyle(
                activity.confirmNewPasswordLayout,
                activity.userConfirmNewPassword
            )
        }
    }

    /**
     * Does nothing; all checks run in the other two callbacks.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (activity.validateField(R.id.et_new_password)) {
            activity.toolTipManager.dismissToolTip(R.id.et_user_new_password)
            activity.setNormalStyle(activity.resetNewPasswordLayout, activity.userNewPassword)
        }
    }
}
