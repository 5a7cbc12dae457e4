/*
 * Runs a password reset screen opened from a link: onCreate inflates the layout, bindViews wires
 * the views and builds the reset token from the link path, and two text watchers clear error
 * styling while the user types. Tapping the change button checks both fields and that they match,
 * shows a tooltip on the first failure, and otherwise hands the trimmed confirmation and the token
 * to the presenter. validateField and passwordsMatch leave their result text in errorMessage, and
 * onClick reads it straight after. Presenter callbacks become the loading overlay, toasts, a login
 * or shell screen, or closing this one.
 */
package com.taldavo.android.resetpassword

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.shell.ShellActivity
import unnamed.ActivityView
import unnamed.AppUtils
import unnamed.BaseScreen
import unnamed.DaggerResetPasswordComponentImpl
import unnamed.ResetPasswordContract
import unnamed.ResetPasswordModule
import unnamed.ScreenComponent
import unnamed.Tooltip
import unnamed.TooltipManager
import unnamed.authComponent

open class ResetPasswordActivity : BaseScreen<ActivityView?, ResetPasswordContract?>(), ActivityView, View.OnClickListener {

    /**
     * Built in setupViews; it must be set before newPresenter runs, or reading this lateinit field
     * throws.
     */
    lateinit var resetPasswordComponent: ScreenComponent
    lateinit var rootView: ConstraintLayout
    private lateinit var resetNewPassword: TextInputLayout
    private lateinit var confirmNewPassword: TextInputLayout
    private lateinit var userNewPassword: TextInputEditText
    private lateinit var userConfirmNewPassword: TextInputEditText
    private lateinit var resetPasswordButton: MaterialButton
    private lateinit var resetPasswordUrlPath: String
    private lateinit var cancelResetPassword: ImageView
    /**
     * Stays null unless the link path has a segment at index 4 or beyond.
     */
    private var resetToken: String? = null
    /**
     * Holds the latest failure text from validateField or passwordsMatch, and the tooltip in
     * onClick shows it.
     */
    private var errorMessage: String? = null
    lateinit var toolTipManager: TooltipManager


    override fun analyticsScreenName() = "screen_reset_password"

    override fun newPresenter() = resetPasswordComponent.resetPasswordPresenter()

    override fun showLoading() {
        showOverlay()
    }

    override fun hideLoading() {
        hideOverlay()
    }

    override fun navigateToLogin() {
        LoginActivity.start(this)
    }

    override fun setupViews() {
        // The component takes its parent from the application's auth component and gets this
        // activity through ResetPasswordModule, then fills this activity's injected members.
        resetPasswordComponent = DaggerResetPasswordComponentImpl.builder()
            .parent(TaldavoApplication.component.authComponent())
            .resetPasswordModule(ResetPasswordModule(this))
            .build()

        resetPasswordComponent.inject(this)
    }

    // Bind all views
    open fun bindViews() {
        cancelResetPassword = findViewById(R.id.img_cancel_reset_password)
        resetNewPassword = findViewById(R.id.et_new_password)
        confirmNewPassword = findViewById(R.id.et_confirm_password)
        resetPasswordButton = findViewById(R.id.bt_change_password)
        rootView = findViewById(R.id.cv_root_view)
        userNewPassword = findViewById(R.id.et_user_new_password)
        userConfirmNewPassword = findViewById(R.id.et_user_confirm_password)
        // The manager lives on the activity so that the watchers and dismissTooltips can close
        // tooltips it showed earlier.
        toolTipManager = TooltipManager()
        // Set the click listeners
        cancelResetPassword.setOnClickListener(this)
        resetPasswordButton.setOnClickListener(this)
        // Fetch reset password token from url and set value in resetToken
        val uri: Uri? = this.intent.data
        uri?.let {
            uri.path?.let {
                resetPasswordUrlPath = it
                // A path such as "/a/b/c/abc/def" splits to ["", "a", "b", "c", "abc", "def"]
                // because of the leading slash, so index 4 is the fifth part and the token becomes
                // "abcdef".
                this.resetPasswordUrlPath.split("/").forEachIndexed { index, segment ->
                    if (index >= 4) {
                        // Later segments are joined with no separator, so any slashes inside the
                        // token are lost.
                        resetToken = if (resetToken != null) {
                            resetToken + segment
                        } else {
                            segment
                        }
                    }
                }
            }
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * This only hides the soft keyboard, and only if some view has focus.
     */
    override fun showError() {
        val view = this.currentFocus
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun showRetry() {
        finish()
    }

    override fun showEmpty() {
        ShellActivity.start(this)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                R.id.img_cancel_reset_password -> {
                    finish()
                }
                R.id.bt_change_password -> {
                    // All three checks must pass before the request is sent; errorMessage then
                    // holds the text from the last check that ran.
                    if (validateField(R.id.et_new_password) && validateField(R.id.et_confirm_password) && passwordsMatch()) {
                        userInputsGivenByUser()
                    } else if (!validateField(R.id.et_new_password)) {
                        dismissTooltips()
                        showErrorTooltip(resetNewPassword, userNewPassword, rootView, errorMessage.toString())
                    } else if (!validateField(R.id.et_confirm_password)) {
                        dismissTooltips()
                        showErrorTooltip(confirmNewPassword, userConfirmNewPassword, rootView, errorMessage.toString())
                    } else if (!passwordsMatch()) {
                        dismissTooltips()
                        showErrorTooltip(confirmNewPassword, userConfirmNewPassword, rootView, errorMessage.toString())
                    }
                }
            }
        }
    }

    // Hides all tooltips on each user action if any.
    private fun dismissTooltips() {
        // Closes by the same input ids that showErrorTooltip uses as anchors, so calling it before
        // a new tooltip keeps at most one visible.
        toolTipManager.dismiss(R.id.et_user_confirm_password)
        toolTipManager.dismiss(R.id.et_user_new_password)
    }

    // While user type it dismiss the error tooltips.
    class ResetPasswordTextWatcher(
        private val resetActivity: ResetPasswordActivity,
    ) : TextWatcher {
        /**
         * Editing the new password field clears only that field's tooltip and red style.
         */
        override fun afterTextChanged(s: Editable?) {
            resetActivity.toolTipManager.dismiss(R.id.et_user_new_password)
            resetActivity.setNormalStyle(resetActivity.resetNewPassword, resetActivity.userNewPassword)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    // While user type it dismiss the error tooltips.
    private class ConfirmPasswordWatcher(
        private val resetActivity: ResetPasswordActivity,
    ) : TextWatcher {

        /**
         * Same as the other watcher, but for the confirmation field.
         */
        override fun afterTextChanged(s: Editable?) {
            resetActivity.toolTipManager.dismiss(R.id.et_user_confirm_password)
            resetActivity.setNormalStyle(resetActivity.confirmNewPassword, resetActivity.userConfirmNewPassword)

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_reset_password)
        bindViews()
        // Watchers are attached after bindViews because they read the lateinit fields that it
        // sets.
        userConfirmNewPassword.addTextChangedListener(ConfirmPasswordWatcher(this))
        userNewPassword.addTextChangedListener(ResetPasswordTextWatcher(this))
    }

    // User given inputs taken from the below method.
    private fun userInputsGivenByUser() {
        setNormalStyle(resetNewPassword, userNewPassword)
        setNormalStyle(confirmNewPassword, userConfirmNewPassword)
        dismissTooltips()
        // The confirmation text is sent because passwordsMatch already made it equal the new
        // password after trimming.
        presenter.resetPassword(userConfirmNewPassword.text.toString().trim(), resetToken.toString())
        showProgress()
        // After the request starts, the keyboard is hidden so the progress display can be seen.
        showError()
    }

    // Check both the users input password matched or not.
    open fun passwordsMatch(): Boolean {
        // If either layout has no editText, no comparison is made and the result is true.
        resetNewPassword.editText?.let {
            confirmNewPassword.editText?.let { inputValue ->
                if (it.text.toString().trim() != inputValue.text.toString().trim()) {
                    errorMessage = "Password Not Matched"
                    return false
                }
            }
        }
        return true
    }

    // Validate user inputs given by user.
    open fun validateField(fieldId: Int): Boolean {
        // Any other id falls through and counts as valid; a null result from validatePassword
        // means the text passed.
        if (fieldId == R.id.et_new_password) {
            resetNewPassword.editText?.let { inputValue ->
                errorMessage = AppUtils.validatePassword(applicationContext, inputValue.text.toString().trim())
            }
            if (errorMessage != null) {
                return false
            }
        } else if (fieldId == R.id.et_confirm_password) {
            confirmNewPassword.editText?.let { inputValue ->
                errorMessage = AppUtils.validatePassword(applicationContext, inputValue.text.toString().trim())
            }
            if (errorMessage != null) {
                return false
            }
        }
        return true
    }

    // Show the user tooltip if tooltip validation failed.
    private fun showErrorTooltip(inputLayout: TextInputLayout, editText: TextInputEditText, rootView: ConstraintLayout, errorMessage: String) {
        // Resources.getColorStateList(id, theme) exists only from API 23, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inputLayout.defaultHintTextColor = resources.getColorStateList(R.color.error_color, null)
        } else {
            inputLayout.defaultHintTextColor = resources.getColorStateList(R.color.error_color)
        }
        inputLayout.setBackgroundResource(R.drawable.error_edittext_border)
        // The tooltip is placed below the edit text inside rootView, and the manager shows it.
        val builder = Tooltip.Builder(applicationContext, editText, rootView, errorMessage, Tooltip.POSITION_BELOW)
        builder.padding = 1
        builder.typeface = Typeface.DEFAULT
        toolTipManager.show(Tooltip(builder))
    }

    /**
     * Resets the input field to its normal style.
     */
    private fun setNormalStyle(inputLayout: TextInputLayout, editText: TextInputEditText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inputLayout.defaultHintTextColor = resources.getColorStateList(R.color.primary_text_color, null)
        } else {
            inputLayout.defaultHintTextColor = resources.getColorStateList(R.color.primary_text_color)
        }
        // Puts back the normal hint color and border that showErrorTooltip replaced with error
        // ones.
        inputLayout.setBackgroundResource(R.drawable.selected_border)
    }
}
