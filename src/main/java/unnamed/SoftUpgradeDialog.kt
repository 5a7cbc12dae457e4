/*
 * Dialog fragment that inflates the soft upgrade layer. It wires the close, no-thanks and update
 * buttons to DialogClickListener with action codes 0, 1 and 2. On dismissal it first runs the base
 * handling, then starts a BlockThread running SoftUpgradeDismissAction.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taldavo.android.R

class SoftUpgradeDialog : BaseDialogFragment() {

    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.layer_soft_upgrade, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Clears the window background so only the layout's own drawing shows; the dialog must
        // exist by this point, or the !! throws.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<View>(R.id.ic_close_layer).setOnClickListener(DialogClickListener(0, this))
        view.findViewById<View>(R.id.bt_no_thanks).setOnClickListener(DialogClickListener(action = 1, target = this))

        view.findViewById<View>(R.id.bt_update).setOnClickListener(DialogClickListener(2, this))
    }

    override fun screenName(): String {
        return "soft_upgrade"
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        BlockThread(SoftUpgradeDismissAction).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view cache once the view is destroyed, so it holds no entries from that
        // view.
        clearCache()
    }

    private var viewCache: HashMap<Any?, Any?>? = null
    override fun clearCache() {
        viewCache?.clear()
    }
}
