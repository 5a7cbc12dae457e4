/*
 * Joins a PreferenceStore, opened with the given file name and context, to the AppUpgradeManager
 * contract. Its companion object exposes the key names for the force-upgrade and soft-upgrade
 * dialog settings.
 */
package com.taldavo.android.common.models

import android.content.Context

import unnamed.AppUpgradeManager
import unnamed.PreferenceStore

class SharedPreferencesBackedAppUpgradeManager(
    fileName: String,
    val context: Context
) : PreferenceStore(fileName, context),
AppUpgradeManager{

    /**
     * Any code can read these keys, but the private setters mean only this class and its companion
     * can reassign them.
     */
    companion object {
        var CONFIG_KEY_SHOW_FORCE_UPGRADE_DIALOG = "SHOW_FORCE_UPGRADE_DIALOG"
            private set
        var CONFIG_KEY_SHOW_SOFT_UPGRADE_DIALOG = "SHOW_SOFT_UPGRADE_DIALOG"
            private set
    }

    override fun processAppUpgradeResponse(appUpgradeResponse: AppUpgradeResponse) {
        TODO("not implemented")
    }

    override fun skipSoftUpgradeForThisApp() {
        TODO("not implemented")
    }

    override fun isForceUpgradeAvailable(): Boolean {
        TODO("not implemented")
    }

    override fun isSoftUpgradeAvailable(): Boolean {
        TODO("not implemented")
    }

}
