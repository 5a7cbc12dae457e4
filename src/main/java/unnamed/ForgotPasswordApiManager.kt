/*
 * A callback-based reset request keyed by email; the result arrives as ApiResponseWrapper.
 */
package unnamed

/**
 * Asks the backend to e-mail a reset link; ForgotPasswordRepository implements it.
 */
interface ForgotPasswordApiManager {
    fun forgotPassword(email: String, callback: ResponseCallback<ApiResponseWrapper>)
}
