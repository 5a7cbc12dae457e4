package unnamed

interface ResetPasswordContract : BaseContract<ActivityView> {

    /**
     * Error display always takes a title and a message as separate strings.
     */
    fun showError(title: String, message: String)

    fun isUserDetailsComplete(): Boolean
}
