/*
 * Presenter lifecycle contract. Implementations must supply attachView and detachView, while the
 * flagged detachView and destroy have defaults.
 */
package unnamed

/**
 * A presenter as the MVP base classes see it: it is given its view on attach, loses it on detach
 * and is destroyed when its screen goes away for good.
 */
interface BaseContract<V> {
    fun attachView(view: V)

    fun detachView()

    /** Detaches the view; the instance flag only tells whether the presenter will be reused. */
    fun detachView(retainInstance: Boolean) {
        detachView()
    }

    fun destroy() {
    }
}
