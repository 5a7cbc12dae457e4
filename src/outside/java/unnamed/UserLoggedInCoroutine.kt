/*
 * Reports the config manager's user-details-complete flag as the logged-in state.
 */
package unnamed

suspend fun isUserLoggedInSuspend(configManager: AppConfigManager): Boolean {
    return configManager.isUserDetailsComplete
}
