package unnamed

import android.os.Bundle
import android.view.View

/**
 * Runs the presenter of an MVP fragment or dialog through the fragment lifecycle: made in onCreate,
 * given the view once the view exists, detached with the view and destroyed with the fragment.
 */
class PresenterDelegate(private val callback: MvpViewCallback<*, *>) {
    /**
     * Read from the callback on every use, so attach, detach and destroy reach whatever presenter
     * onCreate stored there.
     */
    @Suppress("UNCHECKED_CAST")
    private val presenter: BaseContract<Any?>
        get() = callback.presenter as BaseContract<Any?>

    fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val owner = callback as MvpViewCallback<Any?, Any>
        // The other methods use the presenter stored here, so onCreate must come before them.
        owner.presenter = owner.createPresenter()
    }

    fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // Attaches callback.mvpView, not the View passed in.
        presenter.attachView(callback.mvpView)
    }

    fun detachView() {
        presenter.detachView()
    }

    fun onDestroyView() {
        detachView()
    }

    fun onDestroy() {
        presenter.destroy()
    }
}
