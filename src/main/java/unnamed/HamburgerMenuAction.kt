/*
 * Handles a click on a hamburger menu item against a HamburgerView. Expanded items open their
 * href, or show their meta info when href is empty. Other items are logged and then sent by
 * stringId to one of several actions through navigator.onHamburgerItemClick. The logout branch
 * clears config data, registers a push token, clears cookies and finally forwards an ItemAction.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.TaldavoHamburgerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HamburgerMenuAction(private val navigator: HomePresenter, private val item: TaldavoHamburgerView.NestedHamburgerItem) : Consumer<HamburgerView> {
    override fun accept(t: HamburgerView) {
        if (item.expanded) {
            // An expanded item with an href is logged before it is opened. The meta-info path is
            // not logged, and a null metaInfo does nothing.
            if (item.href.isNotEmpty()) {
                navigator.analyticsManager.logHamburgerClick(item.title)
                t.openPageUrl(item.href)
            } else {
                item.metaInfo?.let {
                    t.showMetaInfo(it)
                }
            }
        } else {
            navigator.analyticsManager.logHamburgerClick(item.title)
            // A stringId that matches no branch is still logged, but nothing else happens.
            when (item.stringId) {
                AppConstants.accessor.logoutAction -> {
                    // Unconfined starts clearData on the current thread until its first
                    // suspension. So the session-token check below may see the data either before
                    // or after clearing.
                    GlobalScope.launch(Dispatchers.Unconfined) {
                        navigator.configManager.clearData()
                    }
                    // With no session token, a fresh push token is fetched; otherwise the existing
                    // token is passed to onNewToken.
                    if (navigator.configManager.getSessionToken().isNullOrEmpty()) {
                        TaldavoApplication.getComponent().getServices().getPushTokenRegistrar()
                            .fetchToken()
                    } else {
                        if (!navigator.configManager.getSessionToken().isNullOrEmpty()) {
                            navigator.configManager.getSessionToken()?.let {
                                TaldavoApplication.getComponent().getServices()
                                    .getPushTokenRegistrar().onNewToken(it)
                            }
                        }
                    }
                    navigator.cookieManager.clearAllCookies()
                    navigator.onHamburgerItemClick(ItemAction(0, t))
                }
                AppConstants.accessor.aboutUsAction -> navigator.onHamburgerItemClick(
                    OpenAboutUsAction
                )
                // Feedback passes this action itself as the ItemAction's second argument, while
                // logout passes the view.
                AppConstants.accessor.feedbackAction -> navigator.onHamburgerItemClick(
                    ItemAction(1, this)
                )
                AppConstants.accessor.studyAbroadAction -> navigator.onHamburgerItemClick(
                    OpenStudyAbroadAction
                )
                AppConstants.accessor.viewResetAction -> navigator.onHamburgerItemClick(
                    ViewResetAction
                )
            }
        }
    }

}
