/*
 * ThreadContextBase bound to the Thread given at construction, which it always reports.
 */
package unnamed

internal class ThreadContext(private val thread: Thread) : ThreadContextBase() {
    override fun getThread(): Thread = thread
}
