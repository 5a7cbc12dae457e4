/*
 * A stateless action the presenter runs on an attached PageLifecycle view.
 */
package unnamed

object PageErrorAction:ActionCallback<PageLifecycle>{
    /**
     * Only calls onError on the page lifecycle; nothing else happens.
     */
    override fun accept(presenterHolder: PageLifecycle) {
        presenterHolder.onError()
    }
}
