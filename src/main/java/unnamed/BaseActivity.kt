/*
 * Gives subclasses a named way to run AppCompatActivity's onContentChanged step. It also exposes
 * AppCompat's process-wide compat-vector flag as a settable property.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/** Base of the app's activities. */
open class BaseActivity : AppCompatActivity() {
    /** The framework's own content-changed step, for subclasses that add theirs after it. */
    open fun handleContentChanged() {
        // Calls the superclass step directly, so a subclass that overrides onContentChanged can
        // still reach the base behaviour through this method.
        super.onContentChanged()
    }
}

/**
 * The process-wide switch every screen turns on when it is made: vector drawables set as
 * compound/state drawables from resources (AppCompat's compat-vector flag).
 */
object ScreenFlags {
    /**
     * Reads and writes AppCompatDelegate's static flag, so one change applies to every activity in
     * the process.
     */
    var enabled: Boolean
        get() = AppCompatDelegate.isCompatVectorFromResourcesEnabled()
        set(value) = AppCompatDelegate.setCompatVectorFromResourcesEnabled(value)
}
