/*
 * Holds whether an upgrade is forced, with its title and description.
 */
package com.taldavo.android.common.models

class AppUpgradeResponse(val isForceUpgrade: Boolean, val title: String, val description: String) {

}
