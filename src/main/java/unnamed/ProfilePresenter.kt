/*
 * Profile-screen presenter contract covering input validation and progress, title, message and
 * toast display.
 */
package unnamed

interface ProfilePresenter : BaseContract<ProfileView> {
    fun showProgress()
    fun validate(text : String?) : Boolean
    fun setTitle(title: String)
    fun hideProgress()
    fun showMessage(msg: String)
    fun showToast(msg: String)
}
