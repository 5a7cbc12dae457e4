/*
 * Contract for a page view's attach, show, hide, refresh, error and registration-error callbacks.
 */
package unnamed

interface PageLifecycle : PresenterView {
    fun showRegistrationError()
    fun onAttach()
    fun onShow()
    fun onHide()
    fun onRefresh()
    fun onError()
}
