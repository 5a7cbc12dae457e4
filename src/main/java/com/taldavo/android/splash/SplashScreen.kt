/*
 * Decides where the app goes at launch and shows the blocking error dialogs. Each onStart asks the
 * presenter to submit, and the presenter answers through the PageLifecycle callbacks. Each of
 * those callbacks starts one destination activity and finishes the splash. Errors open a
 * GenericLayerDialog built from LayerParams, and this screen, as its LayerListener, ends itself
 * when that dialog is cancelled or dismissed.
 */
package com.taldavo.android.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.login.LoginActivity
import com.taldavo.android.registration.RegistrationScreen
import com.taldavo.android.shell.ShellActivity
import com.taldavo.android.walkthrough.WalkThroughScreen
import unnamed.SplashComponent
import unnamed.BaseScreen
import unnamed.DaggerSplashComponent
import unnamed.DeviceRegistrationModule
import unnamed.GenericLayerDialog
import unnamed.GenericLayerDialog.LayerListener
import unnamed.GenericLayerDialog.LayerParams
import unnamed.LayerDialogs
import unnamed.PageLifecycle
import unnamed.PromptContract
import unnamed.appComponent

class SplashScreen: BaseScreen<PageLifecycle, PromptContract>(), PageLifecycle, LayerListener {

    /**
     * Built in setupViews and read by createPresenter, so it must exist before the presenter is
     * requested.
     */
    private lateinit var component: SplashComponent

    override fun onAttach() {
        LoginActivity.start(this)
        finish()
    }

    override fun setupViews() {
        component = DaggerSplashComponent.builder()
                        .appComponent(TaldavoApplication.getComponent().appComponent())
                        .deviceRegistrationModule(DeviceRegistrationModule())
                        .build()
    }

    override fun onShow() {
        ShellActivity.start(this)
        finish()
    }

    override fun onHide() {
        RegistrationScreen.start(this)
        finish()
    }

    override fun onRefresh() {
        WalkThroughScreen.start(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to a still-open splash submits again.
        presenter.onSubmitted()
    }

    override fun onError() {
        val params = LayerParams()
        // Type 1 is also the layerId that onLayerOkClicked checks before opening Wi-Fi settings.
        params.setType(1)
        params.setTitle(getString(R.string.internet_error_title))
        params.setMessage(getString(R.string.internet_error_message))
        params.setOkText(getString(R.string.go_to_settings))
        params.setCancelText(getString(R.string.exit))
        val bundle = Bundle()
        bundle.putParcelable("INTENT_KEY_LAYER_PARAMS", params)
        LayerDialogs.show(this, GenericLayerDialog::class.java, args = bundle)
    }

    override fun showRegistrationError() {
        val params = LayerParams()
        params.setType(2)
        params.setTitle(getString(R.string.registration_error_title))
        params.setMessage(getString(R.string.registration_error_message))
        // With OK hidden, Exit is the only button, so this dialog always ends the splash.
        params.setOkButtonVisible(false)
        params.setCancelText(getString(R.string.exit))
        val bundle = Bundle()
        bundle.putParcelable("INTENT_KEY_LAYER_PARAMS", params)
        LayerDialogs.show(this, GenericLayerDialog::class.java, args = bundle)
    }

    override fun screenName(): String = "screen_splash"

    /**
     * Excludes the splash from screen tracking even though screenName is given.
     */
    override fun shouldTrackScreen(): Boolean = false

    override fun createPresenter(): PromptContract =
        component.presenterProvider.get()

    override fun onLayerOkClicked(layerId: Int) {
        // Other ids, such as the registration-error type 2, do nothing on OK.
        if (layerId == 1) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            finish()
        }
    }

    override fun onLayerCancelClicked(layerId: Int) {
        // Cancel and dismiss both close the splash whatever the dialog id.
        finish()
    }

    override fun onLayerDismissed(layerId: Int) {
        finish()
    }
}
