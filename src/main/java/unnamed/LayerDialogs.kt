/*
 * Builds a dialog fragment by reflection, marks it as a layer through its arguments, and shows it.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Shows dialogs as layers over an activity; BaseDialogFragment reads the two layer arguments. */
object LayerDialogs {

    /**
     * Shows the dialog [dialogClass] over [activity] as a layer (arguments `arg_show_as_layer`,
     * `arg_is_layer_explicit`, plus [args]), tagged with the dialog's simple class name.
     */
    fun show(activity: FragmentActivity, dialogClass: Class<out DialogFragment>, explicit: Boolean = false, args: Bundle? = null) {
        val arguments = Bundle()
        // The caller's args go in first, so the two layer flags win over any keys of the same
        // name.
        if (args != null) arguments.putAll(args)
        arguments.putBoolean("arg_show_as_layer", true)
        arguments.putBoolean("arg_is_layer_explicit", explicit)
        // The dialog class needs an accessible no-argument constructor, or reflection throws here.
        val dialog = dialogClass.getDeclaredConstructor().newInstance()
        dialog.arguments = arguments
        dialog.show(activity.supportFragmentManager, dialogClass.simpleName)
    }
}
