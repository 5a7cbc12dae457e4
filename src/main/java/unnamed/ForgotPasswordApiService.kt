package unnamed

interface ForgotPasswordApiService {

    /**
     * Calls /api/v1/User/forgotPassword with the email under key email; both email and the
     * returned call may be null.
     */
    @ypa
    @Gpa("/api/v1/User/forgotPassword")
    fun forgotPassword(@wpa("email") email: String?): Uoa<ForgotPasswordResponse>?
}
