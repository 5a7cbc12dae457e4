package unnamed

import kotlin.coroutines.Continuation

/**
 * Continuation for [DeviceRegistrationViewModel.registerDevice] that keeps its state
 * across suspension and resumption.
 */
class RegisteredDeviceContinuation(
    val presenter: DeviceRegistrationViewModel,
    completion: Continuation<Any?>?
) : AbstractContinuation(completion) {
    var result: Any? = null
    var label = 0
    var savedState: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit to mark resumption while keeping the label's low bits.
        label = label or Int.MIN_VALUE
        // Re-enters registerDevice with this continuation so it resumes from its saved state.
        return presenter.registerDevice(this)
    }
}
