/*
 * Hooks presenter attach and detach into the fragment lifecycle through a lazily built
 * PresenterDelegate. It also logs the screen on creation unless shouldTrackScreen returns false.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.taldavo.android.TaldavoApplication

/**
 * Dialog or layer with a presenter: [buildComponent] runs first, then [createPresenter]; the dialog
 * is the presenter's view while its view exists. Logs a screen view under [getScreenName].
 */
abstract class MvpDialogFragment<V : PresenterView, P : BaseContract<*>> : DialogBase(), PresenterView, MvpViewCallback<V, P> {
    override lateinit var presenter: P

    @Suppress("UNCHECKED_CAST")
    override val mvpView: V
        get() = this as V

    private val presenterDelegate: PresenterDelegate by lazy { PresenterDelegate(this) }

    fun getViewDelegate(): PresenterDelegate = presenterDelegate

    open fun buildComponent() {
    }

    open fun getScreenName(): String = javaClass.simpleName

    open fun shouldTrackScreen(): Boolean = true

    open fun clearCache() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the delegate, so anything it injects is ready when
        // the presenter is made.
        buildComponent()
        super.onCreate(savedInstanceState)
        presenterDelegate.onCreate(savedInstanceState)
        if (shouldTrackScreen()) {
            // Logged once per onCreate, so a recreated dialog logs again.
            ServiceLocator.getAnalyticsManager(TaldavoApplication.companion).logDeepLinkView(getScreenName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The delegate lets go of the view before the fragment's view is torn down.
        presenterDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unlike in onDestroyView, the delegate runs after super here.
        super.onDestroy()
        presenterDelegate.onDestroy()
    }
}
