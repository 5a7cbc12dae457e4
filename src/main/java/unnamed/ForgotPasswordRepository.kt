package unnamed

/**
 * Holds ForgotPasswordApiService; declares no members of its own.
 */
class ForgotPasswordRepository(private val forgotPasswordApiService: ForgotPasswordApiService) : ForgotPasswordApiManager2 {


}
