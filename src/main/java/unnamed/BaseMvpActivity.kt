package unnamed

import android.os.Bundle

/**
 * MVP activity whose dependencies are injected first ([injectDependencies], before the activity's
 * own onCreate), and whose presenter comes from [getShellPresenter].
 */
abstract class BaseMvpActivity<V : BaseView2, P : BaseContract<*>> : MvpActivityBase<V, P>() {
    open fun injectDependencies() {
    }

    abstract fun getShellPresenter(): P

    override fun createPresenter(): P = getShellPresenter()

    /** The tag under which this screen reports itself. */
    open fun pageTag(): String = javaClass.simpleName

    open fun useDefaultToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }
}
