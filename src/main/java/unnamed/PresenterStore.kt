/*
 * One process-wide map. Entries are keyed by viewId alone, so the same id from two activities
 * shares one entry and the last put wins; an entry stays until remove is called.
 */
package unnamed

import android.app.Activity

/**
 * Keeps the presenters of screens that keep theirs across a configuration change, under the view
 * id each screen saves in its state.
 */
object PresenterStore {
    private val presenters = HashMap<String, Any>()

    @JvmStatic
    fun get(activity: Activity, viewId: String): Any? = presenters[viewId]

    @JvmStatic
    fun put(activity: Activity, viewId: String, presenter: Any) {
        presenters[viewId] = presenter
    }

    @JvmStatic
    fun remove(activity: Activity, viewId: String) {
        presenters.remove(viewId)
    }
}
