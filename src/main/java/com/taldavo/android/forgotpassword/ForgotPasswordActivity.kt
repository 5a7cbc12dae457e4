/*
 * Screen where a user enters an email address to request a password reset. It acts both as the
 * ForgotPasswordView that a presenter drives and as the click listener for its two buttons.
 * setupViews builds the Dagger component and injects this activity. providePresenter reads that
 * component, so setupViews has to run before it or the lateinit access throws. A reset click
 * validates the address: a valid one gets normal styling, an overlay and
 * presenter.resetPassword(), while an invalid one gets error styling and a tooltip. The presenter
 * then reports back through the view callbacks lower in the class.
 */
package com.taldavo.android.forgotpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.LoginActivity
import unnamed.AppUtils
import unnamed.AppView
import unnamed.BaseScreen
import unnamed.DaggerForgotPasswordComponent
import unnamed.ForgotPasswordComponent
import unnamed.ForgotPasswordModule
import unnamed.ForgotPasswordTextWatcher
import unnamed.ForgotPasswordView
import unnamed.ImageLoader
import unnamed.Tooltip
import unnamed.TooltipManager

class ForgotPasswordActivity : BaseScreen<ForgotPasswordView, AppView>(), ForgotPasswordView, View.OnClickListener {

    private lateinit var forgotPaswordComponent: ForgotPasswordComponent
    private lateinit var userEmail: TextInputLayout
    private lateinit var rootView: ConstraintLayout
    private lateinit var userEmailAddress: TextInputEditText
    private lateinit var toolTipManager: TooltipManager
    private lateinit var resetPassWord: MaterialButton
    private lateinit var forgotPasswordBackButton: ImageView

    /**
     * Set to true only after onClick accepts the address, and to false after a failed check.
     */
    private var emailValid = false
    // Validation message for the entered address; null when it is valid
    private var emailError: String? = emailHint


    override fun setupViews() {
        // The component takes the application component as its parent, so the module can use
        // bindings from there.
        forgotPaswordComponent = DaggerForgotPasswordComponent.builder()
                .forgotPasswordModule(ForgotPasswordModule(this))
                .parentComponent(TaldavoApplication.getInstance().getComponent())
                .build()
        forgotPaswordComponent.inject(this@ForgotPasswordActivity)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        userEmail = findViewById(R.id.et_mail_address)
        resetPassWord = findViewById(R.id.bt_reset_password)
        val forgotPasswordTitle = findViewById<TextView>(R.id.tv_forgot_password)
        rootView = findViewById(R.id.cv_root_view)
        forgotPasswordBackButton = findViewById(R.id.img_back)
        userEmailAddress = findViewById(R.id.et_user_email_address)
        // Each activity instance gets its own TooltipManager, and every tooltip this screen shows
        // or dismisses goes through it.
        toolTipManager = TooltipManager()

        resetPassWord.setOnClickListener(this)
        forgotPasswordBackButton.setOnClickListener(this)

        // The window's content view is looked up through decorView and cast to ViewGroup before
        // being handed to ImageLoader.
        ImageLoader.attach(window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup, this, true)
        userEmailAddress.addTextChangedListener(ForgotPasswordTextWatcher(this))
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_reset_password -> {
                emailError = AppUtils.validateEmail(applicationContext, userEmailAddress.text.toString().trim())
                if (emailError==null) {
                    // getColorStateList(int, Theme) exists only from API 23 (M), so older devices
                    // use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        userEmail.setDefaultHintTextColor(
                                resources.getColorStateList(R.color.primary_text_color, null))
                    } else {
                        userEmail.setDefaultHintTextColor(
                                resources.getColorStateList(R.color.primary_text_color))
                    }
                    userEmail.setBackgroundResource(R.drawable.selected_border)
                    toolTipManager.dismiss(R.id.et_user_email_address)
                    emailValid = true
                    // This overlay stays up until the presenter calls onResetComplete or
                    // hideProgress.
                    showOverlay()
                    if (emailValid) {
                        hideKeyboard()
                        presenter.resetPassword()
                    }
                    userEmail.clearFocus()
                } else {
                    // The field's current tooltip is dismissed before the new message is shown
                    // below the field.
                    toolTipManager.dismiss(R.id.et_user_email_address)
                    showErrorTooltip(rootView, userEmailAddress, emailError.toString())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        userEmail.setDefaultHintTextColor(
                                resources.getColorStateList(R.color.error_color, null))
                    } else {
                        userEmail.setDefaultHintTextColor(
                                resources.getColorStateList(R.color.error_color))
                    }
                    userEmail.setBackgroundResource(R.drawable.error_edittext_border)
                    emailValid = false
                }
            }
            R.id.img_back -> {
                // Unlike navigateToLogin, this path does not call finish() on this activity.
                LoginActivity.start(this)
            }
        }
    }

    /**
     * Restores the field's normal look: selected border, primary hint color and no tooltip. This
     * is the same styling the valid branch of onClick applies.
     */
    override fun resetEmailFieldState() {
            userEmail.setBackgroundResource(R.drawable.selected_border)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                userEmail.setDefaultHintTextColor(
                        resources.getColorStateList(R.color.primary_text_color, null))
            } else {
                userEmail.setDefaultHintTextColor(
                        resources.getColorStateList(R.color.primary_text_color))
            }
            toolTipManager.dismiss(R.id.et_user_email_address)
    }

    override fun submitEmail() {
        // TextInputLayout.editText is nullable; with no attached edit text nothing is sent.
        // Otherwise the trimmed text goes to presenter.showMessage.
        val mailEditText = userEmail.editText
        if (mailEditText != null) {
            val email: String = mailEditText.text.toString()
            presenter.showMessage(email.trim())
            }
        }

    override fun hideKeyboard() {
        // The keyboard is hidden through the focused view's window token, so if no view has focus
        // the call does nothing.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun providePresenter(): AppView {
        return forgotPaswordComponent.logInView()
    }

    companion object {

        @JvmField
        var emailHint: String = "Enter email Address"

        fun start(activity: Activity) {
            // The Intent sets only the target class and passes no extras.
            activity.startActivity(Intent(activity.applicationContext,
                    ForgotPasswordActivity::class.java))
        }

        // What the email field's text watcher reads from the screen.
        fun getPresenter(activity: ForgotPasswordActivity): AppView = activity.presenter

        fun getUserEmailAddress(activity: ForgotPasswordActivity): TextInputEditText = activity.userEmailAddress
    }

    fun showErrorTooltip(rootView: ConstraintLayout, view: View, erroMessage: String) {
        // The tooltip is anchored to view inside rootView, placed below it, left-aligned and drawn
        // in the default typeface.
        val builder = Tooltip.Builder(applicationContext,
                view,
                rootView,
                erroMessage,
                Tooltip.POSITION_BELOW)
        builder.align = Tooltip.ALIGN_LEFT
        builder.typeface = Typeface.DEFAULT
        toolTipManager.show(Tooltip(builder))

    }

    override fun showToast(toastString: String) {
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show()
    }

    override fun navigateToLogin() {
        LoginActivity.start(this)
        // Calling finish() removes this screen once the login screen has been started.
        finish()
    }

    override fun onResetComplete() {
        // Closes the overlay that a valid reset click opened.
        hideOverlay()
    }

    /** The typed address has become valid: the field loses its error styling. */
    override fun closeScreen() = resetEmailFieldState()

    /**
     * Progress on this screen is the same overlay, so hiding it reuses onResetComplete.
     */
    override fun hideProgress() = onResetComplete()

    /** The reset button stays in place, so the user can send the request again. */
    override fun showRetryButton() {
        resetPassWord.isEnabled = true
    }

    /**
     * Errors from the presenter appear as a long toast, not as a tooltip on the field.
     */
    override fun showError(message: String) = showToast(message)

    /**
     * A fixed screen name is returned for analytics.
     */
    override fun analyticsScreenName(): String {
        return "screen_forgot_password"
    }
}
