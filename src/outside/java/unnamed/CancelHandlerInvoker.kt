/*
 * Guards a job's cancellation handler with an int flag that a static AtomicIntegerFieldUpdater
 * flips from 0 to 1 by compareAndSet. Only the caller that wins the flip runs the handler with its
 * cause, so repeated or concurrent calls are dropped.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Invokes the handler at most once.
 */
class CancelHandlerInvoker(
    job: JobElement,
    private val handler: ParamFunction<Throwable?, UnitObject>
) : BaseJob<JobElement>(job) {
    override fun invoke(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler.invoke(cause)
    }

    override fun toString(): String = "InvokeOnCancelling[${getSimpleName()}@${hexAddress}]"

    /**
     * The updater finds this field by the name "_invoked" and needs a volatile int. Renaming it or
     * changing its type breaks the companion's newUpdater call.
     */
    @Volatile
    private var _invoked: Int = 0

    companion object {
        private val invokedUpdater: AtomicIntegerFieldUpdater<CancelHandlerInvoker> =
            AtomicIntegerFieldUpdater.newUpdater(
                CancelHandlerInvoker::class.java,
                "_invoked"
            )
    }
}
