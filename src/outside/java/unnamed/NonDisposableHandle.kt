/*
 * No-op handle: refresh does nothing and tryHandle always returns false.
 */
package unnamed

object NonDisposableHandle: Refreshable, ChildHandler {
    override fun refresh() {}
    override fun tryHandle(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
