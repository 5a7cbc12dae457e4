package unnamed

/**
 * Loader and error display contract built on the login base contract.
 */
interface ErrorView :
    BaseContract<LoginView?> {
    fun showError(title: String?, message: String?)
    fun hideLoader()
    fun isEmpty(): Boolean
    fun showLoader()
}
