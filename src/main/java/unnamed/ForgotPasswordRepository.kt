/*
 * Implements ForgotPasswordApiManager by enqueuing one asynchronous call and relaying its outcome
 * through SaaResponseCallback.
 */
package unnamed

/**
 * Sends the reset-link request through ForgotPasswordApiService.
 */
class ForgotPasswordRepository(private val forgotPasswordApiService: ForgotPasswordApiService) : ForgotPasswordApiManager {
    override fun forgotPassword(email: String, callback: ResponseCallback<ApiResponseWrapper>) {
        // If the service returns no call, nothing is enqueued and the callback is never invoked.
        forgotPasswordApiService.forgotPassword(email)?.enqueue(SaaResponseCallback(callback))
    }


}
