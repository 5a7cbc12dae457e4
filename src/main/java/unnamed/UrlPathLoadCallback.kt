/*
 * Routes a path lookup to the presenter: a returned path is loaded through UrlLoadAction, and any
 * error runs ShowLoadErrorAction instead.
 */
package unnamed

class UrlPathLoadCallback(private val presenterHolder: MetaInfoCallback) : ResponseCallback<String> {
        override fun onSuccess(response: String) {
            presenterHolder.presenter.runAction(UrlLoadAction(response))
        }

        override fun onError(error: Throwable) {
            presenterHolder.presenter.runAction(ShowLoadErrorAction)
        }
    }
