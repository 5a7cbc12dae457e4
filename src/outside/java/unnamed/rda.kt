package unnamed

import com.taldavo.android.shell.models.MetaInfo

class MetaInfoCallback<V>(
    val presenter: ShellPresenter,
    val info: MetaInfo
) : Presenter.Consumer<ShellView> {
    /**
     * Shows loading and clears the error before fetching the URL path; the result arrives through
     * UrlPathLoadCallback.
     */
    override fun accept(view: ShellView) {
        view.showLoading()
        view.hideError()
        val callback = UrlPathLoadCallback(this)
        val repository = presenter.repository as ShellRepositoryImpl
        repository.apiService.fetchUrlPath(info.toEncodedParams()).a(ApiResponseCallback(callback))
    }
}
