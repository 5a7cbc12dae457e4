/*
 * Adapter that passes every invoke, with its possibly null cause, straight to the wrapped handler,
 * with no once-only guard.
 */
package unnamed

class InvokeOnCancelHandler(
    val handler: ParamFunction<Throwable?, UnitObject>
) : ThrowableHandlerBase() {

    override fun invoke(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun toString() = "InvokeOnCancel[${handler.getSimpleName()}@${hexAddress}]"
}
