/*
 * Reflection bridge onto private members of the AndroidX Fragment and DialogFragment classes. The
 * companion looks up each field and the method once and makes it accessible. Each property then
 * reads or writes that value on this instance. If the library lacks any of these members, the
 * companion's initialisation throws on first use of DialogBase.
 */
package unnamed

import android.app.Dialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Base of the app's dialogs and layers. The layers handle dismissal and view teardown themselves,
 * so this gives them the dialog fragment's own state (the shown dialog, the view-destroyed flag, the
 * super-called flag) and its internal dismiss step.
 */
open class DialogBase : AppCompatDialogFragment() {
    var mCalled: Boolean
        get() = CALLED.getBoolean(this)
        set(value) = CALLED.setBoolean(this, value)

    var mDialog: Dialog?
        get() = DIALOG.get(this) as Dialog?
        set(value) = DIALOG.set(this, value)

    var mViewDestroyed: Boolean
        get() = VIEW_DESTROYED.getBoolean(this)
        set(value) = VIEW_DESTROYED.setBoolean(this, value)

    /** Dismisses as `dismiss()` does, from within onDismiss, optionally allowing state loss. */
    fun dismissInternal(allowStateLoss: Boolean) {
        // Passes allowStateLoss, then true, as the private method's two boolean parameters.
        DISMISS_INTERNAL.invoke(this, allowStateLoss, true)
    }

    private companion object {
        /**
         * getDeclaredField searches only the given class, not its superclasses, so owner must be
         * the class that declares the field.
         */
        fun field(owner: Class<*>, name: String): Field =
            owner.getDeclaredField(name).apply { isAccessible = true }

        /**
         * mCalled is declared on Fragment, so Fragment is the owner here, not DialogFragment.
         */
        val CALLED = field(Fragment::class.java, "mCalled")
        val DIALOG = field(DialogFragment::class.java, "mDialog")
        val VIEW_DESTROYED = field(DialogFragment::class.java, "mViewDestroyed")
        val DISMISS_INTERNAL: Method = DialogFragment::class.java
            .getDeclaredMethod("dismissInternal", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
    }
}
