/*
 * A job node that passes the completion throwable straight to its handler. Its toString shows the
 * class name and hex address.
 */
package unnamed

class InvokeOnCompletion(
        job: JobElement,
        private val handler: ParamFunction<Throwable, Unit>) : JobNode<JobElement>(job) {
    override fun invoke(throwable: Throwable) {
        handler.invoke(throwable)
    }

    override fun toString() = "InvokeOnCompletion[${DebugUtils.classSimpleName(this)}@${DebugUtils.hexAddress(this)}]"

}
