/*
 * An action that shows the held MetaInfo as the footer of a HamburgerView.
 */
package unnamed

import com.taldavo.android.shell.models.MetaInfo

class MetaInfoBinder<V>(private val metaInfo: MetaInfo) :
    Presenter.ActionCallback {
    /**
     * The cast throws unless the view is a HamburgerView.
     */
    override fun accept(view: Any) {
        (view as HamburgerView).showFooter(metaInfo)
    }
}
