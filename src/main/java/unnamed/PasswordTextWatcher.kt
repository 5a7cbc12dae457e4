/*
 * Watches the login password field. After each edit the trimmed password is validated, and before
 * each edit the trimmed e-mail is validated. When a validator returns null, that field is marked
 * with an error and the presenter is given its id.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldavo.android.R
import com.taldavo.android.login.LoginActivity

public class PasswordTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The password is read again from the field rather than taken from s, and it is validated
        // against the application context.
        if (AppUtils.validatePassword(activity.applicationContext, activity.passwordEditText.text.toString().trim()) == null) {
            activity.setError(activity.passwordLayout, activity.passwordEditText)
            activity.presenter.showFieldError(R.id.user_pass);
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (AppUtils.validateEmail(activity.applicationContext, activity.emailEditText.text.toString().trim()) == null) {
            activity.setError(activity.emailLayout, activity.emailEditText)
            activity.presenter.showFieldError(R.id.et_email_address);
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
