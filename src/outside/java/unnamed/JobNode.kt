/*
 * Base for completion handlers that live in a JobBase's state; refresh casts job to JobBase, so
 * any other job type throws ClassCastException there. Every node reports isCancelling as true and
 * has no list handle.
 */
package unnamed

public abstract class JobNode<out J : JobElement>(val job: J) : CompletionHandlerBase(),
    Refreshable, CompletionState {
    // 把此节点从作业的状态中移除。
    public override fun refresh() {
        val jobBase = job as JobBase
        while (true) { // 不断尝试，直到成功或无需处理
            val state: Any? = jobBase.state
            if (state !is JobNode<*>) { // 状态是节点列表或已完成
                if (state is CompletionState && state.handle != null) remove() // 从节点列表中移除
                return
            }
            if (state !== this) return  // 状态是其他节点，无需处理

            // 状态仍为此节点时，换成空的活动状态；失败则重试
            if (JobBase.stateUpdater.compareAndSet(jobBase, state, JobStates.EMPTY_ACTIVE)) return
        }
    }

    override val isCancelling: Boolean
        get() = true
    override val handle: ActiveListNode?
        get() = null

}
