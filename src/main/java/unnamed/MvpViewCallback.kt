package unnamed

/** What the MVP delegates need from a screen: a way to make its presenter, and the view itself. */
interface MvpViewCallback<V, P> {
    fun createPresenter(): P

    var presenter: P & Any

    val mvpView: V
}
