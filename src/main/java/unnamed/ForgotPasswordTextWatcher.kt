/*
 * After each edit, reads the current email field text and passes it, with the application context,
 * to the activity's presenter to show a dialog. The other two callbacks do nothing.
 */
package unnamed

import android.text.Editable

import com.taldavo.android.forgotpassword.ForgotPasswordActivity

class ForgotPasswordTextWatcher(private val activity: ForgotPasswordActivity) : android.text.TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        ForgotPasswordActivity.getPresenter(activity = activity).showDialog(
            context = activity.getApplicationContext(),
            emailAddress = ForgotPasswordActivity.getUserEmailAddress(activity).text.toString()
        )
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
