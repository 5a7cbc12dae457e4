/*
 * A Runnable base that carries when it was submitted and its TaskContext. getTaskMode reads the
 * mode from that context.
 */
package unnamed

abstract class SchedulerTask(@JvmField var submissionTime:Long, @JvmField var taskContext: TaskContext) : Runnable{
    /**
     * A default task has submission time 0 and the non-blocking context.
     */
    constructor() : this(0L, NonBlockingTaskContext)

    fun getTaskMode(): TaskMode {
        return taskContext.getDispatcher()
    }
}
