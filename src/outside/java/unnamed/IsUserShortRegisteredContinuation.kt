/*
 * Reads the pref_is_user_short_registered boolean from AppPreferences, defaulting to false, as a
 * two-argument suspend lambda. invoke creates a fresh instance holding the scope and runs
 * invokeSuspend(Unit), which returns the preference value directly instead of suspending. label is
 * never changed here, so invokeSuspend always takes the read branch.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class IsUserShortRegisteredContinuation(private val manager: AppPreferences,
                                        completion: Continuation<Any?>?):

    ContinuationImpl(2, completion), SuspendBiFunction<Any?, Any?,Any?> {


    private lateinit var scope: CoroutineScope
    private var label: Int = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as IsUserShortRegisteredContinuation)
            .invokeSuspend(kotlin.Unit)
    }

    override fun create(functionContinuation: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val continuation = IsUserShortRegisteredContinuation(manager, completion as Continuation<Any?>)
        continuation.scope = functionContinuation as CoroutineScope
        return continuation as Continuation<kotlin.Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            return manager.getBoolean("pref_is_user_short_registered", false)
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
