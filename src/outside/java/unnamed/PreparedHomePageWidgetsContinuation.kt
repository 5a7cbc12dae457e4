/*
 * Loads home page widgets as a two-argument suspend lambda: it passes the parent coroutine's
 * response to the parent view model's repository and returns whatever load gives back. invoke
 * creates a fresh instance holding the scope, then runs invokeSuspend(Unit); label is never
 * changed here, so that call always takes the load branch.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PreparedHomePageWidgetsContinuation(private val parent: HomePageLoadCoroutine,
                                          completion: Continuation<Any?>?) :
    ContinuationImpl(2, completion), SuspendBiFunction<Any?, Any?, Any?> {

    private lateinit var scope: CoroutineScope
    private var label: Int = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PreparedHomePageWidgetsContinuation)
            .invokeSuspend(kotlin.Unit)
    }

    override fun create(functionContinuation: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val continuation = PreparedHomePageWidgetsContinuation(parent, completion as Continuation<Any?>)
        continuation.scope = functionContinuation as CoroutineScope
        return continuation as Continuation<kotlin.Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            return parent.viewModel.repository.load(parent.response)
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
