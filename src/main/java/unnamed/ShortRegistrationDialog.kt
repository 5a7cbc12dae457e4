/*
 * A dialog fragment whose view has a close button, a no-thanks button and a registration button.
 * Each button gets an ActivityCloseListener with its own code. It overrides view destruction so
 * the dialog is dismissed and dropped, and onDismiss then skips dismissInternal because
 * mViewDestroyed is already set.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface

import com.taldavo.android.R

/**
 * A dialog fragment showing the short registration layer; dismissing it finishes the host activity.
 */
class ShortRegistrationDialog : DialogBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layer_short_registration, container, false)
    }

    override fun onDestroyView() {
        mCalled = true
        // mViewDestroyed is set before dismiss so that the onDismiss it triggers does not call
        // dismissInternal again.
        mDialog?.let {
            mViewDestroyed = true
            it.dismiss()
            mDialog = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!mViewDestroyed) {
            dismissInternal(true)
        }
        val parent = activity
        if (null != parent) {
            parent.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Codes 0, 1 and 2 let ActivityCloseListener tell which button was pressed.
        view.findViewById<View>(R.id.ic_close_layer).setOnClickListener(ActivityCloseListener(0, this))

        view.findViewById<View>(R.id.bt_no_thanks).setOnClickListener(ActivityCloseListener(1, this))

        // "Go to registration" also opens ShortRegistrationScreen before the activity finishes.
        view.findViewById<View>(R.id.bt_goto_registration).setOnClickListener(ActivityCloseListener(2, this))
    }
}
