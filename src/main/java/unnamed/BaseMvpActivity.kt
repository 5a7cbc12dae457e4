/*
 * onCreate injects dependencies and creates the presenter before the superclass runs, then
 * attaches the activity itself as the view. onDestroy detaches the view before the superclass
 * tears the activity down.
 */
package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication

/**
 * An activity bound to one presenter: it builds its component, takes its presenter and attaches
 * itself as the presenter's view for its lifetime. The page is logged as a screen view.
 */
abstract class BaseMvpActivity<V : PresenterView, P : BaseContract<in V>> : AppCompatActivity() {

    lateinit var presenter: P

    abstract fun injectDependencies()

    abstract fun createPresenter(): P

    open fun pageTag(): String = javaClass.simpleName

    open fun useDefaultToolbar(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before createPresenter, so the presenter can be built from injected fields.
        injectDependencies()
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
        // The cast is unchecked because of erasure, so a subclass that does not implement V gets
        // no error here; the failure comes later, when the presenter uses the view.
        presenter.attachView(this as V)
        TaldavoApplication.analytics.logDeepLinkView(pageTag())
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The toolbar is set only when the layout has a view with the id toolbar; without one, no
        // support action bar is installed.
        if (useDefaultToolbar()) findViewById<Toolbar?>(R.id.toolbar)?.let { setSupportActionBar(it) }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
