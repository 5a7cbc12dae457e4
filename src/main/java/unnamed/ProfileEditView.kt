/*
 * Contract over OtpView adding empty, loading, retry, progress and coded-message calls.
 */
package unnamed

interface ProfileEditView : BaseContract<OtpView> {
    fun hideEmpty()
    fun setLoading(loading: Boolean)
    fun showEmpty()
    fun showErrorCode(code: Int)
    fun showMessageWithCode(type: Int, message: String)
    fun showProgress(type: Int)
    fun showRetry()
}
