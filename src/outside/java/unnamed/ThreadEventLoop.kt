/*
 * Keeps one event loop per thread in a ThreadLocal and creates it on the first getEventLoop.
 * setEventLoop replaces it, and resetEventLoop clears it so the next call creates a fresh one.
 */
package unnamed

public object ThreadEventLoop {
    private val threadLocalEventLoop = ThreadLocal<EventLoop>()
    public fun getEventLoop(): EventLoop {
        var eventLoop = threadLocalEventLoop.get()
        if (eventLoop === null) {
            eventLoop = createEventLoop()
            threadLocalEventLoop.set(eventLoop)
        }
        return eventLoop
    }

    /**
     * Resets current thread-local event loop.
     */
    public fun resetEventLoop() {
        threadLocalEventLoop.set(null)
    }

    public fun setEventLoop(eventLoop: EventLoop) {
        threadLocalEventLoop.set(eventLoop)
    }
}
