/*
 * The expected order is attachView, then actions for as long as the view lives, then detachView,
 * and destroy at the end. Every action is checked through getView, so a view that was collected
 * counts as detached even while isDetached is still false. Consumer objects and lambdas both go
 * through ifViewAttached.
 */
package unnamed

import java.lang.ref.WeakReference

/**
 * Base of the app's presenters: holds its view weakly and runs view actions only while a view is
 * attached. The presenters name that one step in several ways (withView, ifViewAttached, view,
 * bindView, execute, dispatch, sendViewAction, runAction, apply, setState); all of them run the
 * action the same way.
 */
open class Presenter<V> : BaseContract<V> {
    /**
     * Weak, so the presenter does not keep a finished screen alive; get returns null once the
     * reference is cleared or the view is collected.
     */
    var viewRef: WeakReference<V>? = null
    /**
     * Starts true and changes only in attachView and detachView; whether actions run depends on
     * getView, not on this flag.
     */
    var isDetached: Boolean = true
    /**
     * Set by destroy; actions still depend only on getView.
     */
    var isDestroyed: Boolean = false

    fun getView(): V? = viewRef?.get()

    fun isViewAttached(): Boolean = getView() != null

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
        isDetached = false
    }

    override fun detachView() {
        // Clearing before dropping means any copy of this reference read earlier also yields null.
        viewRef?.clear()
        viewRef = null
        isDetached = true
    }

    override fun destroy() {
        isDestroyed = true
        onCleared()
    }

    /** Releases what the presenter started; runs once, when it is destroyed. */
    protected open fun onCleared() {
    }

    /** Runs [action] on the attached view; does nothing while no view is attached. */
    fun ifViewAttached(action: Consumer<*>) {
        // The cast is unchecked: a Consumer written for another view type fails with
        // ClassCastException inside accept, when its override receives this view.
        val view = getView() ?: return
        @Suppress("UNCHECKED_CAST")
        (action as Consumer<Any?>).accept(view)
    }

    fun ifViewAttached(action: (V & Any) -> Unit) {
        // let runs only on a non-null view, which is why the lambda can take V & Any.
        getView()?.let(action)
    }

    fun withView(action: Consumer<*>) = ifViewAttached(action)

    fun withView(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun view(action: Consumer<*>) = ifViewAttached(action)

    fun view(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun bindView(action: Consumer<*>) = ifViewAttached(action)

    fun bindView(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun execute(action: Consumer<*>) = ifViewAttached(action)

    fun execute(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun dispatch(action: Consumer<*>) = ifViewAttached(action)

    fun dispatch(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun sendViewAction(action: Consumer<*>) = ifViewAttached(action)

    fun sendViewAction(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun runAction(action: Consumer<*>) = ifViewAttached(action)

    fun runAction(action: (V & Any) -> Unit) = ifViewAttached(action)

    fun setState(action: Consumer<*>) = ifViewAttached(action)

    fun setState(action: (V & Any) -> Unit) = ifViewAttached(action)

    /** No lambda form: a lambda here would hide Kotlin's own `apply { }` inside presenters. */
    fun apply(action: Consumer<*>) = ifViewAttached(action)

    /** `presenter { showLoading() }` runs the block on the attached view. */
    operator fun invoke(action: (V & Any).() -> Unit) {
        // Calls the block with the view as its receiver, or skips it when the view is null.
        getView()?.action()
    }

    /**
     * An action on the view. An action overrides one of these methods; each default hands the call
     * on to the next one, so the runners above, which call [accept], reach whichever it overrides.
     */
    interface Consumer<V> {
        /**
         * Example: an action that overrides only run is reached through accept, onReady, apply,
         * onAction, invoke and run; one that overrides none of them ends in the empty routeUrl and
         * does nothing.
         */
        fun accept(view: V) = onReady(view)

        fun onReady(view: V) = apply(view)

        fun apply(view: V) = onAction(view)

        fun onAction(view: V) = invoke(view)

        operator fun invoke(view: V) = run(view)

        fun run(view: V) = bindView(view)

        fun bindView(view: V) = onSuccess(view)

        fun onSuccess(view: V) = refreshView(view)

        fun refreshView(view: V) = onResult(view)

        fun onResult(view: V) = routeUrl(view)

        fun routeUrl(view: V) {
        }
    }

    /**
     * These two add no members, so they are accepted anywhere a Consumer is.
     */
    interface ActionCallback<V> : Consumer<V>

    interface ViewAction<V> : Consumer<V>
}

/** The same presenter base under its other name, with the action types under that name too. */
open class BasePresenter<V> : Presenter<V>() {
    /**
     * Each extends Presenter.Consumer, so BasePresenter's action types go to the same runners
     * unchanged.
     */
    interface Consumer<V> : Presenter.Consumer<V>

    interface ActionCallback<V> : Presenter.Consumer<V>

    interface ViewAction<V> : Presenter.Consumer<V>
}
