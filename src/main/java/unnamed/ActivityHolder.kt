/*
 * Wraps a ShellActivity so it can be passed around as a ContextualBarListener.
 */
package unnamed

import com.taldavo.android.shell.ShellActivity

class ActivityHolder(val activity: ShellActivity) : ContextualBarListener
