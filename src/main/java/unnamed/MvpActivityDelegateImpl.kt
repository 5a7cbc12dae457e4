/*
 * Builds an activity's presenter and can store it. It returns the view and the presenter by asking
 * the callback each time.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import java.util.UUID

/**
 * Creates the presenter of an MVP activity ([MvpActivityBase] drives the lifecycle steps). With
 * [keepPresenter] set, the presenter is stored under a fresh view id so a recreated activity can
 * take it back.
 */
class MvpActivityDelegateImpl<V, P : BaseContract<*>?>(
    @JvmField val activity: Activity,
    @JvmField val delegateCallback: MvpViewCallback<V, P>,
    @JvmField val keepPresenter: Boolean
) : MvpDelegate<V, P> {
    @JvmField
    var viewId: String? = null

    fun createViewIdAndPresenter(): P {
        val presenter = delegateCallback.createPresenter()
            ?: throw NullPointerException("Presenter returned from createPresenter() is null. Activity is $activity")
        if (keepPresenter) {
            // A random UUID, so each creation gets its own entry in PresenterStore.
            val id = UUID.randomUUID().toString()
            viewId = id
            PresenterStore.put(activity, id, presenter)
        }
        return presenter
    }

    /**
     * Both getters read from the callback, never from the stored copy.
     */
    override fun getMvpView(): V = delegateCallback.mvpView

    override fun getPresenter(): P = delegateCallback.presenter

    fun onContentChanged() {
    }

    fun onPause() {
    }

    fun onPostCreate(savedInstanceState: Bundle?) {
    }

    fun onRestart() {
    }

    fun onResume() {
    }

    fun onStart() {
    }

    fun onStop() {
    }

    companion object {
        @JvmField
        var DEBUG = false
    }
}
