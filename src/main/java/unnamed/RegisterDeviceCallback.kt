/*
 * Handles the answer to device registration. A successful body with an authKey starts
 * AuthKeyCoroutine, while a missing key or a transport failure goes to the holder's failure
 * handler. Every path casts holder.failureHandler to ViewErrorHandler, so any other handler type
 * fails with ClassCastException.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterDeviceCallback(private val holder: AuthKeyCallback) :
    ApiCallback<AuthKeyResponse> {

    override fun onFailure(call: ApiCall<AuthKeyResponse>, t: Throwable) =
        (holder.failureHandler as ViewErrorHandler).onError(t)

    override fun onResponse(
        call: ApiCall<AuthKeyResponse>,
        response: ApiResponse<AuthKeyResponse>
    ) {
        // Unsuccessful responses and empty bodies end here without any callback; only transport
        // failures reach onError.
        if (!response.isSuccessful) return

        val registrationResponse = response.body() ?: return

        // A successful body without an authKey counts as a failed registration: it is tracked as
        // device_registration_failure and reported through the same error handler.
        if (registrationResponse.authKey != null) {
            val handler = holder.failureHandler
            val authKey = registrationResponse.authKey!!
            // A new CoroutineScope is built from the presenter's scopeContext on each answer, so
            // the coroutine is tied to that context's Job if it has one; without one a fresh Job
            // is added.
            val errorHandler = handler as ViewErrorHandler
            // Starts the coroutine that handles the received auth key
            CoroutineScope(errorHandler.presenter.scopeContext)
                .launch(block = AuthKeyCoroutine(errorHandler, authKey, null))
        } else {
            // The event is logged before the error reaches the handler, so a failure is counted
            // even if the handler throws.
            TaldavoApplication.Companion.application().component().analyticsTracker()
                .logEvent("device_registration_failure")
            (holder.failureHandler as ViewErrorHandler).onError(
                IllegalArgumentException(
                    "Device could not be registered"
                )
            )
        }
    }
}
