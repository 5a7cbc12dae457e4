/*
 * Handles taps on the soft upgrade dialog by action code. Only action 2 calls getPackage with the
 * configured store package name, and only while the dialog has a context. Every action then
 * dismisses the dialog.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

/** The soft upgrade layer's taps: 0 close, 1 "No thanks", 2 "Update" (opens the store first); each closes the layer. */
class DialogClickListener(private val action: Int, private val target: SoftUpgradeDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action == 2) {
            target.context?.getPackage(TaldavoApplication.component.configManager().playStorePackageName)
        }
        target.dismissAllowingStateLoss()
    }
}
