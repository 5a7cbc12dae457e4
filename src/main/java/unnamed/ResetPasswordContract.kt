/*
 * Adds the activity's reset password operations to what BaseContract already offers.
 */
package unnamed

interface ResetPasswordContract : BaseContract<ActivityView> {

    /**
     * Sets [newPassword] for the user that the reset link's [resetToken] names.
     */
    fun resetPassword(newPassword: String, resetToken: String)

    fun isUserDetailsComplete(): Boolean
}
