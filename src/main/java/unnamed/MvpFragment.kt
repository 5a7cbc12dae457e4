/*
 * Ties a presenter to a fragment's lifecycle through a lazily made PresenterDelegate.
 * initComponent runs before super.onCreate. The delegate detaches before the view goes and
 * finishes after super.onDestroy.
 */
package unnamed

import android.os.Bundle
import android.view.View

/**
 * Fragment with a presenter: [initComponent] runs first, then [createPresenter]; the presenter gets
 * this fragment as its view once the view is created.
 */
abstract class MvpFragment<V : PresenterView, P : BaseContract<*>> : BaseFragment(), PresenterView, MvpViewCallback<V, P> {
    override lateinit var presenter: P

    /**
     * The cast is unchecked: a subclass must itself implement V, or callers of mvpView get a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override val mvpView: V
        get() = this as V

    val mvpDelegate: PresenterDelegate by lazy { PresenterDelegate(this) }

    open fun initComponent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        mvpDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDestroy()
    }
}
