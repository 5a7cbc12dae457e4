package unnamed

import android.os.Bundle

import com.taldavo.android.TaldavoApplication

open class BaseDialogFragment : DialogBase() {
    /**
     * While tags is null, clearCache does nothing.
     */
    var tags: HashMap<*, *>? = null

    fun isExplicitLayer(): Boolean {
        // Needs both the layer and explicit flags; missing arguments count as false.
        return isShownAsLayer() && (this.arguments?.getBoolean("arg_is_layer_explicit") ?: false)
    }

    fun isShownAsLayer(): Boolean {
        return this.arguments?.getBoolean("arg_show_as_layer") ?: false
    }

    open fun shouldTrackScreen(): Boolean {
        return true
    }

    open val screenName: String
        get() = screenName()

    /** The layer's analytics name; layers give it by overriding this. */
    open fun screenName(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldTrackScreen()) {
            // Layers log an explicit view with empty parameters; others log a screen view as
            // BaseScreen does, with isOverlayScreen as its deep-link flag.
            if (isShownAsLayer()) {
                ServiceLocator.getAnalyticsManager(TaldavoApplication.companion).logExplicitView(
                    screenName,
                    isExplicitLayer(),
                    emptyMap()
                )
            } else {
                ServiceLocator.getAnalyticsManager(
                    TaldavoApplication.companion
                ).logDeepLinkView(screenName, isOverlayScreen())
            }
        }
    }

    open fun isOverlayScreen(): Boolean{
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on each view teardown, not only when the fragment is destroyed; the map itself is
        // kept.
        clearCache()
    }

    open fun clearCache() {
        tags?.clear()
    }
}
