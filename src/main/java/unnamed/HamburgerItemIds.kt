/*
 * Exposes the drawer's fixed item keys from AppConstants. The extension properties below then
 * re-expose each key on AppConstants.AppConstantsGetter under an action name.
 */
package unnamed

/** Ids of the drawer's fixed items; HamburgerMenuAction dispatches on them. */
object HamburgerItemIds {
    fun aboutUsId() = AppConstants.aboutUsKey
    fun feedbackId() = AppConstants.feedbackKey
    fun studyAbroadId() = AppConstants.studyAbroadKey
    fun separatorId() = AppConstants.dividerLocalKey
    fun logoutId() = AppConstants.logoutAction
}

// The same ids under the names HamburgerMenuAction reads them by.
val AppConstants.AppConstantsGetter.logoutAction: String get() = HamburgerItemIds.logoutId()
val AppConstants.AppConstantsGetter.aboutUsAction: String get() = HamburgerItemIds.aboutUsId()
val AppConstants.AppConstantsGetter.feedbackAction: String get() = HamburgerItemIds.feedbackId()
val AppConstants.AppConstantsGetter.studyAbroadAction: String get() = HamburgerItemIds.studyAbroadId()
/**
 * viewResetAction resolves to dividerLocalKey, the same key as separatorId, so a separator and a
 * view reset share one id.
 */
val AppConstants.AppConstantsGetter.viewResetAction: String get() = HamburgerItemIds.separatorId()
