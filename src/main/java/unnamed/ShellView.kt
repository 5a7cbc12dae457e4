/*
 * The shell screen's view contract, extending HamburgerView and FragmentNavigator.PageListener.
 * The three PageListener callbacks have default bodies that forward to the shell's own methods, so
 * an implementer writes only onPageSelected, foregroundForHome and goBack.
 */
package unnamed

import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.shell.models.MetaInfo
import com.taldavo.android.shell.views.TaldavoHamburgerView

/**
 * The shell as its presenter, its drawer and its page switcher see it (ShellActivity). It hears
 * page switches through the navigator's PageListener under its own names.
 */
interface ShellView : HamburgerView, FragmentNavigator.PageListener {
    fun onPageSelected(pageTag: String)
    fun foregroundForHome()
    fun goBack()
    fun getShellPresenter(): ShellPresenter
    fun showInternetErrorMessage()
    fun showMessage(message: String)
    fun hideHamburgerLoading()
    fun showHamburgerLoading()
    fun openMyDownloads()
    fun openProfile()
    fun openProfilePage()
    fun goActivityBack()
    fun setToolbarTitle(userName: String, selectedCourses: List<String>)
    fun setHamburgerItems(hamburgerItems: List<TaldavoHamburgerView.HamburgerItem>)
    fun setUserDetails(userDetails: LoggedInUser?)
    fun setProfileImage(imageUrl: String)
    fun gotoUrl(url: String)
    fun openDashboard()
    fun handleMetaInfo(metaInfo: MetaInfo)
    fun showNextPage(metaInfo: MetaInfo)
    fun openWebViewPage(url: String)
    fun showSnackbarCopyToClipboard(url: String)
    fun setBarCounts(notificationCount: Int?, shortlistCount: Int?)

    /**
     * Overriding any of these three stops the call from reaching its target method.
     */
    override fun onPageChanged(tag: String) = onPageSelected(tag)
    override fun onHomeShown() = foregroundForHome()
    /**
     * Hiding a page maps to goBack, so the shell treats it like a back step.
     */
    override fun onPageHidden() = goBack()
}
