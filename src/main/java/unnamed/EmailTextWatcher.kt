/*
 * Watches a login text field and checks LoginActivity's fields as the user types. When a validator
 * returns null, the field is marked with an error and the presenter is given that field's id.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldavo.android.R
import com.taldavo.android.login.LoginActivity

public class EmailTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null result from AppUtils.validateEmail counts as invalid. The text is read again from
        // the field and trimmed, rather than taken from s.
        if (AppUtils.validateEmail(activity, activity.emailEditText.text.toString().trim()) == null) {
            activity.setError(activity.emailLayout, activity.emailEditText)
            activity.presenter.showFieldError(R.id.et_email_address);
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Before each edit, the password field is checked too, with the same rule that null means
        // invalid.
        if (AppUtils.validatePassword(activity, activity.passwordEditText.text.toString().trim()) == null) {
            activity.setError(activity.passwordLayout, activity.passwordEditText)
            activity.presenter.showFieldError(R.id.et_user_password);
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
