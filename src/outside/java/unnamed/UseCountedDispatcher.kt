package unnamed

abstract class UseCountedDispatcher : CoroutineDispatcherBase() {
    /**
     * Use count of this dispatcher: a limited use adds 1, an unlimited one adds 2^32.
     */
    private var useCount = 0L

    /**
     * Limited uses count in the low 32 bits, unlimited ones above them; two limited plus one
     * unlimited gives 4294967298.
     */
    fun useCountUnit(unlimited: Boolean) = if (unlimited) 0x1_0000_0000L else 1L

    /**
     * Set once a limited use has been counted; shutdown only happens after that.
     */
    private var shutdownRequested = false

    /**
     * Increment the "use" count of this dispatcher.
     * @param unlimited whether this use counts as unlimited
     */
    fun incrementUseCount(unlimited: Boolean = false) {
        useCount += useCountUnit(unlimited)
        if (!unlimited) shutdownRequested = true
    }

    /**
     * Decrements the use count and shuts down once it reaches zero after a limited use was counted.
     */
    fun decrementUseCount(unlimited: Boolean) {
        useCount -= useCountUnit(unlimited)
        if (useCount > 0) return
        // Decrementing below zero throws IllegalStateException.
        check(useCount == 0L) { "Extra decrementUseCount" }
        // Never reset, so a dispatcher that only ever had unlimited uses never shuts down.
        if (shutdownRequested) shutdown()
    }

    /**
     * Called when the use count drops to zero; does nothing by default.
     */
    open fun shutdown() = Unit

    /**
     * True once at least one unlimited use is counted.
     */
    fun isUseCountExhausted() = useCount >= useCountUnit(unlimited = true)

    private var taskQueue: RingBuffer<DispatchedTask<*>>? = null

    fun isQueueEmpty(): Boolean = taskQueue?.isEmpty ?: true

    fun enqueueTask(task: DispatchedTask<*>) {
        // The queue is created on first enqueue.
        val q = taskQueue ?: RingBuffer<DispatchedTask<*>>().also { taskQueue = it }
        q.addLast(task)
    }

    /**
     * Runs at most one task; false when there is no queue or nothing was removed.
     */
    fun processNextTask(): Boolean {
        taskQueue?.let {
            it.removeFirst()?.let { task ->
                task.run()
                return true
            }
        }
        return false
    }
}
