/*
 * A tap calls hideLoading on the walkthrough screen's presenter, which is read from the screen at
 * click time.
 */
package unnamed

import android.view.View
import com.taldavo.android.walkthrough.WalkThroughScreen

/** The walkthrough's "Sign up" button. */
class SignUpClickListener(private val screen: WalkThroughScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.presenter.hideLoading()
    }
}
