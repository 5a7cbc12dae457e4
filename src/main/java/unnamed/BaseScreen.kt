/*
 * Base activity for MVP screens that sets ScreenFlags.enabled on construction, builds its
 * presenter through createPresenter, providePresenter and newPresenter in turn, and lays a hidden
 * busy overlay over the layout set by setContentView. On creation it runs setupViews, then the
 * base onCreate, then analytics and, when tracking is on, page tracking by the route mapped to the
 * screen's class.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.taldavo.android.R

import com.taldavo.android.TaldavoApplication

abstract class BaseScreen<V : PresenterView?, P : BaseContract<*>?> : MvpActivityBase<V, P>() {
    /**
     * Null until setContentView runs, so showing or hiding the overlay before then does nothing.
     */
    private var rootView: RelativeLayout? = null

    init {
        ScreenFlags.enabled = true
    }

    abstract fun setupViews()


    fun hideOverlay() {
        rootView?.visibility = View.GONE
    }

    open fun shouldTrackScreen(): Boolean {
        return true
    }

    open val screenName: String
        get() = screenName()

    /** The screen's analytics name; screens give it by overriding this or [analyticsScreenName]. */
    open fun screenName(): String = analyticsScreenName()

    open fun analyticsScreenName(): String = javaClass.simpleName

    /** Screens make their presenter by overriding [createPresenter], this or [newPresenter]. */
    open fun providePresenter(): P = newPresenter()

    /**
     * The default throws, so a screen overriding none of the presenter hooks fails when its
     * presenter is first made.
     */
    open fun newPresenter(): P =
        throw IllegalStateException("${javaClass.simpleName} does not create a presenter")

    override fun createPresenter(): P = providePresenter()

    fun showOverlay() {
        rootView?.visibility = View.VISIBLE
    }

    /** Shows the busy overlay while a request runs. */
    open fun showProgress() {
        showOverlay()
    }

    /**
     * Lays a busy overlay (a spinner over the screen, taking its touches) on top of the screen's
     * layout; it starts hidden.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val overlay = RelativeLayout(this)
        overlay.setBackgroundColor(ContextCompat.getColor(this, R.color.screen_overlay))
        // Clickable so taps on the overlay are consumed instead of reaching the layout under it.
        overlay.isClickable = true
        overlay.visibility = View.GONE
        val spinner = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        spinner.addRule(RelativeLayout.CENTER_IN_PARENT)
        overlay.addView(ProgressBar(this), spinner)
        // Added to the content frame after the layout, so it is drawn on top of it.
        findViewById<ViewGroup>(android.R.id.content)
            .addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView = overlay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupViews()
        super.onCreate(savedInstanceState)
        // Logged for every screen; shouldTrackScreen gates only the page tracking below.
        ServiceLocator.getAnalyticsManager(TaldavoApplication.companion).logDeepLinkView(screenName)
        if (shouldTrackScreen()) {
            val screenKey: String? = AppConstants.routeByScreen[this::class]
            screenKey?.let { activityScreenKey: String ->
                TaldavoApplication.companion.component!!.managers()!!.notificationTracker()!!
                    .trackPage(activityScreenKey)
            }
        }
    }
}
