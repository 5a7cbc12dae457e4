/*
 * Runs the login screen: it checks the typed email and password, marks a bad field with an error
 * colour, border and tooltip, and passes valid credentials to the presenter. setupViews builds the
 * Dagger component and fills the injected fields. onCreate reads presenter and configManager right
 * after super.onCreate, so both must be ready by then, and it binds every view field only after
 * that. The event bus is registered in onStart and released in onRestart and onDestroy, and any
 * LoadingState event it delivers closes the screen. The text watchers reach the fields through the
 * internal aliases and setError.
 */
package com.taldavo.android.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.forgotpassword.ForgotPasswordActivity
import com.taldavo.android.registration.RegistrationScreen
import com.taldavo.android.shell.ShellActivity

import dagger.internal.Preconditions
import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.BaseScreen
import unnamed.ConfigManager
import unnamed.DaggerLoginComponent
import unnamed.EmailTextWatcher
import unnamed.ErrorView
import unnamed.EventBusHelper
import unnamed.LayerDialogs
import unnamed.LoadingState
import unnamed.LoginComponent
import unnamed.LoginModule
import unnamed.LoginPresenterHost
import unnamed.LoginView
import unnamed.PasswordTextWatcher
import unnamed.ShortRegistrationDialog
import unnamed.Tooltip
import unnamed.TooltipManager
import unnamed.ViewCallback
import unnamed.appComponent
import unnamed.configManager
import unnamed.eventBusHelper

class LoginActivity :
    BaseScreen<LoginView, ErrorView>(),
    LoginView,
    View.OnClickListener,
    LoginPresenterHost,
    TooltipManager.Listener,
    ViewCallback {

    override fun analyticsScreenName(): String = "screen_login"

    companion object {

        /**
         * Starts the activity with a plain intent, with no extras or flags; launch does the same.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity) = start(activity)

        /**
         * Gives callers that only hold the activity a way to reach the private setFocusedState.
         */
        fun setFocusedState(activity: LoginActivity, textLayout: TextInputLayout, editText: TextInputEditText) {
            activity.setFocusedState(textLayout, editText)
        }
    }

    private lateinit var rootView: ConstraintLayout
    internal lateinit var toolTipManager: TooltipManager
    internal lateinit var userEmailAddress: TextInputLayout
    internal lateinit var emailAddress: TextInputEditText
    internal lateinit var userPassword: TextInputLayout
    internal lateinit var userPasswordEditText: TextInputEditText
    private lateinit var userLogin: MaterialButton
    private lateinit var forgotPassword: TextView
    private lateinit var signUpHere: TextView
    private lateinit var loader: ProgressBar
    /**
     * These hold the message from the last login click, or null when the field was valid.
     */
    private var passwordError: String? = null
    private var emailError: String? = null
    @Inject
    lateinit var eventsHelper: EventBusHelper

    @Inject
    lateinit var configManager: ConfigManager

    private lateinit var loginComponent: LoginComponent

    // The fields under the names that the text watchers use.
    internal val emailEditText: TextInputEditText get() = emailAddress
    internal val emailLayout: TextInputLayout get() = userEmailAddress
    internal val passwordEditText: TextInputEditText get() = userPasswordEditText
    internal val passwordLayout: TextInputLayout get() = userPassword

    override fun navigateToForgotPassword() {
        ForgotPasswordActivity.start(this)
    }

    override fun navigateToRegistration() {
        RegistrationScreen.launcher.launch(this)
    }

    override fun setupViews() {
        // The component depends on the app component and gets a LoginModule built with this
        // activity; providePresenter reads presenterProvider from it, so this must run before the
        // presenter is asked for.
        loginComponent = DaggerLoginComponent.builder().appComponent(
            TaldavoApplication.getComponent().appComponent()
        )
            .loginModule(LoginModule(this))
            .build()
        // Field injection of this activity from the component's app dependency
        val eventBusHelper = loginComponent.appComponent.eventBusHelper()
        // checkNotNull throws at once with this message if the component returns null, so a
        // missing binding fails here rather than at first use.
        Preconditions.checkNotNull(eventBusHelper, "Cannot return null from a non-@Nullable component method")
        eventsHelper = eventBusHelper
        val appConfigManager = loginComponent.appComponent.configManager()
        Preconditions.checkNotNull(appConfigManager, "Cannot return null from a non-@Nullable component method")
        configManager = appConfigManager
    }

    private fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        finish()
    }

    override fun navigateToShell() {
        ShellActivity.start(this)
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun showShortRegistrationDialog() {
        LayerDialogs.show(this, ShortRegistrationDialog::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_login_button -> {
                // Both inputs are trimmed before they are checked; a null result means valid,
                // otherwise it is the message to show.
                emailError = AppUtils.validateEmail(applicationContext, emailAddress.text.toString().trim())
                passwordError = AppUtils.validatePassword(applicationContext, userPasswordEditText.text.toString().trim())
                // Only one error is shown at a time, and the email wins: if both are invalid, only
                // the email tooltip appears, and the password error shows on a later click once
                // the email passes.
                if (passwordError != null || emailError != null) {
                    if (emailError != null) {
                        // Both tooltips are dismissed first, since they are anchored on these two
                        // edit text ids, so an older tooltip on the other field does not stay
                        // beside the new one.
                        toolTipManager.dismiss(R.id.user_pass)
                        toolTipManager.dismiss(R.id.et_email_address)
                        showErrorState(userEmailAddress, emailAddress, rootView, emailError.orEmpty())
                    } else {
                        toolTipManager.dismiss(R.id.user_pass)
                        toolTipManager.dismiss(R.id.et_email_address)
                        showErrorState(userPassword, userPasswordEditText, rootView, passwordError.orEmpty())
                    }
                } else {
                    toolTipManager.dismiss(R.id.user_pass)
                    toolTipManager.dismiss(R.id.et_email_address)
                    // Resets both fields to the normal hint colour and border, undoing any earlier
                    // showErrorState.
                    setFocusedState(userPassword, userPasswordEditText)
                    setFocusedState(userEmailAddress, emailAddress)
                    showLoader()
                    // The keyboard is hidden only when some view has focus, because it needs that
                    // view's window token.
                    currentFocus?.let {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    // login is called only when both layouts have an edit text; the text is read
                    // through the layouts and trimmed again.
                    userPassword.editText?.let {
                        userEmailAddress.editText?.also { userEmailEditText ->
                            presenter.login(userEmailEditText.text.trim().toString(), it.text.toString().trim())
                        }
                    }
                }
            }
            R.id.tv_forgot_password -> {
                presenter.onForgotPasswordClicked()
            }
            R.id.tv_sign_up_here -> {
                presenter.onSignUpClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A logged-in user gets the short-registration dialog if the stored flag is true,
        // otherwise the shell opens; the layout below is still set and this activity is not
        // finished here. The cast requires configManager to be an AppPreferences.
        if (presenter.isUserLoggedIn()) {
            val isUserShortRegistered = (configManager as AppPreferences).getBoolean("pref_is_user_short_registered", false)
            if (isUserShortRegistered) {
                showShortRegistrationDialog()
            } else {
                navigateToShell()
            }
        }
        // Every lateinit view field is bound from here on, so onClick, the loader methods and the
        // error methods must not run before this point.
        setContentView(R.layout.activity_login)
        rootView = findViewById(R.id.view_login)
        toolTipManager = TooltipManager(this)
        userEmailAddress = findViewById(R.id.et_user_email_address)
        emailAddress = findViewById(R.id.et_email_address)
        userLogin = findViewById(R.id.bt_login_button)
        userLogin.setOnClickListener(this)
        forgotPassword = findViewById(R.id.tv_forgot_password)
        signUpHere = findViewById(R.id.tv_sign_up_here)
        userPasswordEditText = findViewById(R.id.user_pass)
        forgotPassword.setOnClickListener(this)
        emailAddress.addTextChangedListener(EmailTextWatcher(this))
        userPassword = findViewById(R.id.et_user_password)
        userPasswordEditText.addTextChangedListener(PasswordTextWatcher(this))
        loader = findViewById(R.id.login_page_loader)
        signUpHere.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the registration made in onStart, because onStop does not release it.
        eventsHelper.unregister(this)
    }

    /**
     * Any LoadingState delivered while registered finishes the screen, whatever the event holds;
     * it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegistrationSuccess(event: LoadingState) {
        finish()
    }

    /**
     * The registration from the first onStart is still in place after a stop, so clearing it here
     * leaves the following onStart's register as the only one.
     */
    override fun onRestart() {
        super.onRestart()
        // onStart registers again right after a restart
        eventsHelper.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        eventsHelper.register(this)
    }

    override fun providePresenter(): ErrorView {
        // Each call asks the component's provider, which needs loginComponent to have been built
        // in setupViews.
        return loginComponent.presenterProvider.get()
    }

    override fun showToast(string: String) {
        Toast.makeText(applicationContext, string, Toast.LENGTH_LONG).show()
    }

    private fun showErrorTooltip(rootView: ConstraintLayout, view: View, errorMessage: String) {
        // The tooltip is anchored on the edit text and hung in the root layout; the position is
        // given to the builder and then set again.
        val builder = Tooltip.Builder(applicationContext, view, rootView, errorMessage, Tooltip.POSITION_BELOW)
        builder.typeface = Typeface.DEFAULT
        builder.position = Tooltip.POSITION_BELOW
        toolTipManager.show(Tooltip(builder))
    }

    /**
     * Nothing happens when a tooltip closes; the field keeps its error styling until a watcher or
     * a login click resets it.
     */
    override fun onTooltipDismissed(tooltipView: View, anchorViewId: Int, fromUser: Boolean) {
    }

    override fun dismissFieldError(fieldId: Int) {
        // fieldId is the anchor id of the tooltip to close, as in onClick.
        toolTipManager.dismiss(fieldId)
    }

    /** The text watchers' name for [setFocusedState]: the field holds valid input again. */
    fun setError(textLayout: TextInputLayout, editText: TextInputEditText) = setFocusedState(textLayout, editText)

    private fun showErrorState(
        textLayout: TextInputLayout,
        editText: TextInputEditText,
        rootView: ConstraintLayout,
        errorMsg: String
    ) {
        // From API 23 the colour list is read with a null theme; older versions use the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textLayout.setDefaultHintTextColor(resources.getColorStateList(R.color.error_color, null))
        } else {
            textLayout.setDefaultHintTextColor(resources.getColorStateList(R.color.error_color))
        }
        // The error border and hint colour stay until setFocusedState restores them; the tooltip
        // is dismissed on its own path.
        textLayout.setBackgroundResource(R.drawable.error_edittext_border)
        showErrorTooltip(rootView, editText, errorMsg)
    }

    /**
     * Only restores the styling; it does not request focus for the field.
     */
    private fun setFocusedState(textLayout: TextInputLayout, editText: TextInputEditText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textLayout.setDefaultHintTextColor(resources.getColorStateList(R.color.primary_text_color, null))
        } else {
            textLayout.setDefaultHintTextColor(resources.getColorStateList(R.color.primary_text_color))
        }
        textLayout.setBackgroundResource(R.drawable.selected_border)
    }
}
