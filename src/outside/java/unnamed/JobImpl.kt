/*
 * Job linked to its parent at construction through initParent, with fixed state flags.
 */
package unnamed

public open class JobImpl(parent: JobElement?) : JobBase(active = true), JobState {

    // 构造函数：初始化父作业并设置为活动状态
    init {
        initParent(parent)
    }

    override val isActive: Boolean // 始终返回 true
        get() = true

    override val isCompleted: Boolean // 始终返回 false
        get() = false
}
