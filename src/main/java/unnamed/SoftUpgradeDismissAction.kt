/*
 * When invoked, records a soft-upgrade layer dismissal in the app preferences reached through the
 * application component: a dismissed flag set to true and the value 26 under the last-dismissal
 * version key.
 */
package unnamed

import com.taldavo.android.TaldavoApplication

object SoftUpgradeDismissAction : ResultSupplier<Unit> {
    override fun invoke() = saveDismissal()

    private fun saveDismissal() {
        (TaldavoApplication.component.appComponent()
            .configManager() as AppPreferences).putBoolean("pref_is_soft_upgrade_layer_dismissed_already", true)
        (TaldavoApplication.component.appComponent()
            .configManager() as AppPreferences).putInt("pref_last_soft_upgrade_layer_dismissal_app_version", 26)
    }
}
