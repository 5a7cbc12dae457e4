/*
 * The passed cause goes unused; the child is cancelled with whatever child.cancellationCause
 * returns for the parent job.
 */
package unnamed

// 定义一个子作业继续类，继承自 BaseJob
class ChildContinuation(
    parent: JobElement, // 父作业，即该子作业的上级作业
    private val child: ChildHandle<*> // 该子作业的句柄
) : BaseJob<JobElement>(parent) {

    // 父作业取消时调用，把父作业的取消原因传给子作业
    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.cancellationCause(job))
    }

    // 将子作业的信息转化为字符串，用于日志记录和调试。
    override fun toString(): String = "ChildContinuation[$child]"

}
