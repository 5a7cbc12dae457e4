package unnamed

/** The presenter side of an MVP screen, as its base activity holds it. */
interface MvpDelegate<V, P> {
    fun getMvpView(): V

    fun getPresenter(): P
}
