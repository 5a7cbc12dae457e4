/*
 * Starts the URL path lookup for a MetaInfo page on a presenter's view, passing the result along a
 * chain of callbacks.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.models.MetaInfo

class MetaInfoCallback(
    val presenter: PdfDownloadPresenter,
    val info: MetaInfo
) : Presenter.Consumer<ViewContract> {
    /**
     * Shows loading and clears the error before fetching the URL path; the result arrives through
     * UrlPathLoadCallback.
     */
    override fun accept(view: ViewContract) {
        view.showLoading()
        view.hideError()
        val callback = UrlPathLoadCallback(this)
        // A new HomeApiService is built from the app's Retrofit on every call.
        val repository = TaldavoApplication.component.getRetrofit().create(HomeApiService::class.java)
        // The answer goes to NestedItemUrlCallback, which wraps UrlPathLoadCallback, which in turn
        // holds this object.
        repository.checkCategoryPageExists(info.toEncodedParams()).enqueue(NestedItemUrlCallback(callback))
    }
}
