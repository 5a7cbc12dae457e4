/*
 * Drives a two-step suspending state machine for a PdfDownloadPresenter. invoke has create build a
 * fresh instance that holds the receiver as scope, then runs it with label 0. That step passes an
 * UpdateDataBaseBlock and DispatcherSet.worker on and sets label to 1 first, so a resume enters
 * the label 1 branch. Any other label throws.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat
import com.taldavo.android.common.models.PdfFileExtraBuilder
import kotlin.coroutines.Continuation

class UpdateDataBaseContinuation(
    val presenter : PdfDownloadPresenter,
    val pdfUpdateBuilder : PdfFileExtraBuilder,
    completion : Continuation<*>?
) : ContinuationImpl(2, completion), SuspendBiFunction<Any?, Any?, Any?> {
    var scope : CoroutineScopeHandle? = null
    var value : Any? = null
    var label = 0

    override fun invoke(p1 : Any?, p2 : Any?) = (create(p1, p2 as Continuation<*>) as UpdateDataBaseContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result : Any?): Any? {
        val suspended = SuspensionMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                MediaSessionCompat.a(result)
                val scope = this.scope
                val dispatcher = DispatcherSet.worker
                val block = UpdateDataBaseBlock(this, null)
                // The scope is saved before suspending so it survives the switch of context
                this.value = scope
                this.label = 1
                // On the suspension marker the method returns it and is resumed later; otherwise
                // it falls through and returns Unit straight away.
                if (MediaSessionCompat.a(dispatcher, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> MediaSessionCompat.a(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(receiver : Any?, completion : Continuation<*>) : Continuation<Unit> {
        val continuation = UpdateDataBaseContinuation(presenter, pdfUpdateBuilder, completion)
        continuation.scope = receiver as CoroutineScopeHandle?
        return continuation as Continuation<Unit>
    }
}
