/*
 * Update button handler: finishes the host activity, calls getPackage on the context with the Play
 * Store package name from preferences, then dismisses the dialog.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication

class ForceUpgradeClickListener(val dialog: ForceUpgradeDialog): View.OnClickListener {
    override fun onClick(view: View?) {

        dialog.activity?.finish()
        dialog.context?.let {
            var packageName = (TaldavoApplication.component.dependencies().preferences() as AppPreferences).playStorePackageName
            it.getPackage(packageName)
        }
        dialog.dismissAllowingStateLoss()
    }
}
