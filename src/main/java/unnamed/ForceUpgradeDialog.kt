/*
 * An upgrade dialog the user cannot cancel; the update button, handled by
 * ForceUpgradeClickListener, is its only wired action.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taldavo.android.R

class ForceUpgradeDialog: BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layer_force_upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background lets only the inflated layout's own drawing show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches no longer dismiss it, so only the button handler closes
        // the dialog.
        isCancelable = false

        view.findViewById<View>(R.id.bt_update).setOnClickListener(ForceUpgradeClickListener(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun screenName(): String {
        return "force_upgrade"
    }
}
