/*
 * Refreshable that is also offered failures through tryHandle, reporting a Boolean result.
 */
package unnamed

interface ChildHandler: Refreshable {
    /**
     * 尝试处理异常
     */
    public fun tryHandle(cause: Throwable): Boolean
}
