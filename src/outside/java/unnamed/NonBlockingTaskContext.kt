/*
 * Shared task context that reports NON_BLOCKING mode and has a completion hook that does nothing.
 */
package unnamed

object NonBlockingTaskContext : TaskContext {
    val taskMode: TaskMode = TaskMode.NON_BLOCKING

    override fun getDispatcher(): TaskMode {
        return taskMode
    }

    override fun onTaskComplete() {
      // do nothing
    }
}
