package unnamed

/**
 * Asks the backend to e-mail a reset link; ForgotPasswordRepository implements it.
 */
interface ForgotPasswordApiManager2 {
    fun forgotPassword(email: String, callback: ResponseCallback<ApiResponseWrapper>)
}
