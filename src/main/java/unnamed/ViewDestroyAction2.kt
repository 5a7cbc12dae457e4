package unnamed

object ViewDestroyAction2:ActionCallback<PageLifecycle>{
    /**
     * Only calls onError on the page lifecycle; nothing else happens.
     */
    override fun accept(presenterHolder: PageLifecycle) {
        presenterHolder.onError()
    }
}
