/*
 * Continuation in which a resume and a suspension race exactly once through _decision. A resume
 * that arrives while the state is UNDECIDED only flips it to RESUMED and returns. Once the state
 * reads SUSPENDED, resumeWithMode delivers the value or failure to uCont in one of five modes.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

@Suppress("PropertyName", "UNCHECKED_CAST")
internal class SafeResumeContinuation<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopedContinuationBase<T>(context, uCont) {
  /**
   * Holds UNDECIDED, SUSPENDED or RESUMED. It is volatile and a JvmField so that decisionUpdater
   * can compare-and-set it by name.
   */
  @Volatile
  @JvmField
  var _decision = UNDECIDED

  override fun resumeWithMode(result: Any?, mode: Int) {
    // Loops again only when the CAS loses to a concurrent change. A resume after RESUMED throws.
    loop@ while (true) { // lock-free loop
       val decision = _decision // atomic read
      when (decision) {
        UNDECIDED -> if (decisionUpdater.compareAndSet(this, UNDECIDED, RESUMED)) return
        SUSPENDED -> break@loop
        else -> throw IllegalStateException("Already resumed")
      }
    }
    // Failures arrive wrapped in CompletedExceptionally. The stack trace is recovered against uCont
    // except in ignore mode, where the cause is dropped.
    if (result is CompletedExceptionally) {
      val exception = if (mode == MODE_IGNORE) result.cause else recoverStackTrace(result.cause, uCont)
      // The default and cancellable modes resume through uCont.intercepted(), so the context's
      // interceptor handles them. Direct mode calls uCont on the current thread. Undispatched mode
      // also does, but with the context's thread state installed.
      when (mode) {
        MODE_ATOMIC_DEFAULT ->  uCont.intercepted().resumeWith(Result.failure(exception))
        MODE_CANCELLABLE ->  resumeCancellableWithException(uCont.intercepted(), exception)
        MODE_DIRECT -> uCont.resumeWith(Result.failure(exception))
        MODE_UNDISPATCHED ->  resumeUndispatched((Result.failure(exception)))
        MODE_IGNORE -> {} // the exception is not delivered
        else -> error("Invalid mode $mode")
      }
    } else {

      when (mode) {
        MODE_ATOMIC_DEFAULT ->  uCont.intercepted().resumeWith(Result.success(result as T))
        MODE_CANCELLABLE ->  resumeCancellableWith(uCont.intercepted(), result as T)
        MODE_DIRECT -> uCont.resumeWith(Result.success(result as T))
        MODE_UNDISPATCHED ->  resumeUndispatched(Result.success(result as T))
        MODE_IGNORE -> {} // the value is not delivered
        else -> error("Invalid mode $mode")
      }


    }


  }

  /**
   * Reports atomic default as this continuation's resume mode.
   */
  override fun resumeMode(): Int = MODE_ATOMIC_DEFAULT

  /**
   * Runs uCont on the calling thread with the coroutine context's thread state installed, and
   * restores the previous state in finally, even if uCont throws.
   */
  private fun resumeUndispatched(result: Result<T>) {
    val context = uCont.context
    val oldValue = updateThreadContext(context, null)
    try {
      uCont.resumeWith(result)
    } finally {
      restoreThreadContext(context, oldValue)
    }
  }

  companion object {

    /**
     * Decision states; this class only moves the state from UNDECIDED to RESUMED.
     */
    private const val UNDECIDED = 0
    private const val SUSPENDED = 1
    private const val RESUMED = 2

    /**
     * Resume modes; any value outside 0..4 reaches error() in resumeWithMode.
     */
    private const val MODE_ATOMIC_DEFAULT = 0
    private const val MODE_CANCELLABLE = 1
    private const val MODE_DIRECT = 2
    private const val MODE_UNDISPATCHED = 3
    private const val MODE_IGNORE = 4

    /**
     * Lets _decision be updated atomically on any instance without a separate atomic object per
     * instance; the field name given here must match the property.
     */
    private val decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(
        SafeResumeContinuation::class.java, "_decision")
  }
}
