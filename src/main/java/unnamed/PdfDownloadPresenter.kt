/*
 * Turns PDF metadata that a web page reports as JSON into a download, a database record and view
 * actions. showMessage parses the JSON, checks the network, saves an in-progress row through
 * saveFileDetails and starts the downloader. The downloader's callbacks then write status updates
 * and push FileDownloadedSuccessfullyAction to the view, all on the same mutated pdfFile. Writes
 * run as coroutines started UNDISPATCHED, either on this presenter's IO scope or on the
 * repository's own scope. destroy cancels only the presenter's scope.
 */
package unnamed

import android.os.Environment
import android.widget.Toast

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.PdfFile
import com.taldavo.android.common.models.PdfFileBuilder
import com.taldavo.android.common.models.PdfFileExtraBuilder
import com.taldavo.android.shell.models.MetaInfo

import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PdfDownloadPresenter(
    private val fileDownloader: FileDownloaderContract,
    val pdfDownloaderRepository: PdfRepository,
    private val homeApiManager: HomeApiManager,
    private val cookieManager: WebCookieStore,
    private val networkManager: NetworkManager2,
    private val configManager: ConfigManager
) : Presenter<ViewContract>(), WebviewPageContract.Presenter {

    /**
     * Parent of scope, so cancelling scope in destroy also cancels every save launched from
     * saveFileDetails.
     */
    private var job = Job()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Starts empty and changes only in hideProgress, which keeps the last value when configManager
     * has no user id.
     */
    var userId = ""
        private set

    override fun showProgress() {
        view(SetUpViewAction)
    }

    override fun hideProgress() {
        view(HideLoadingAction)
        userId = configManager.userId ?: userId
    }

    override fun showError(error: String?) {
        // The refresh action is always sent, and the error action only for a non-null message,
        // which is passed as both text arguments.
        view(RefreshViewAction)
        error?.let {
            view(ShowErrorAction(it,this,it))
        }
    }

    override fun showTitle(url: String) {
        view(UrlRedirectCallback(url))
    }

    override fun showMessage(fileMetaString: String) {
        try {
            // Malformed JSON, or any other exception in this block, is caught by the outer catch
            // and only logged, so the view gets no action.
            val pdfFile = Gson().fromJson(fileMetaString, PdfFile::class.java)
            if (isNetworkAvailable()) {
                val currentDate = Date().time
                // Falls back to the current time when the JSON carries no download date.
                val fileUpdatedTime = pdfFile.fileDownloadDate ?: currentDate
                val fileDownloadDate = Date().time
                // If this returns null, assigning it to the non-null File throws, and the outer
                // catch logs that.
                val directory: File = TaldavoApplication.instance.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val storagePath: String = directory.absolutePath
                val fileUrl = pdfFile.fileUrl
                // The row is saved as in progress before the title and url checks, so it exists
                // even when one of the returns below is taken.
                saveFileDetails(fileDownloadDate, fileUpdatedTime, storagePath, pdfFile, "completed", true)
                val title = pdfFile.title ?: return
                val url = pdfFile.fileUrl ?: return
                try {
                    fileDownloader.startDownload(title, url, storagePath,
                        object : FileDownloaderCallback {
                            override fun success() {
                            }

                            override fun fail(e: Exception?) {
                                // Sends the action with its done flag true after marking the row
                                // failed, so the view stops showing progress.
                                updateDownloadStatus(title, Constants.StatusFailed, false)
                                pdfFile.isDownloadingInProgress = false
                                view(FileDownloadedSuccessfullyAction(title, true, pdfFile, storagePath))
                            }

                            override fun progress(progressPercentage: Int, downloadedBytes: Long, totalBytes: Long) {
                                // Runs on every progress tick, so the status is rewritten each
                                // time.
                                updateDownloadStatus(title, Constants.StatusProgress, true)
                                // The snapshot is stored on the shared pdfFile so that each view
                                // action carries the latest byte counts.
                                pdfFile.progressBarData = ProgressBarBuilder().progress(progressPercentage).downloadedBytes(downloadedBytes).totalBytes(totalBytes).create()
                                view(FileDownloadedSuccessfullyAction(title, false, pdfFile, storagePath))
                            }

                            override fun complete(file: File?) {
                                val fileDownloadDate = Date().time
                                // Saves again with one timestamp as both dates and with
                                // in-progress false, then copies the date and path onto pdfFile
                                // for the view.
                                saveFileDetails(fileDownloadDate, fileDownloadDate, storagePath, pdfFile, "completed", false)
                                pdfFile.fileDownloadDate = fileDownloadDate
                                pdfFile.downloadPath = storagePath
                                view(FileDownloadedSuccessfullyAction(title, true, pdfFile, storagePath))
                            }
                        })
                } catch (e: Exception) {
                    Crashlytics.logException(e)
                }
            } else {
                // When offline, shows a toast and the no-internet action; with no context, the
                // NullPointerException is caught by the outer catch.
                TaldavoApplication.instance.appComponent.context()?.let {
                    Toast.makeText(it,"No Internet Connection.Please check your internet connectivity.",Toast.LENGTH_SHORT).show()
                    view(NoInternetErrorHandler)
                } ?: throw NullPointerException()
            }
        } catch (e:Exception){
            Crashlytics.logException(e)
        }
    }

    fun saveFileDetails(
        fileUpdatedTime: Long,
        fileDownloadDate: Long,
        fileStoragePath: String,
        pdfFile: PdfFile,
        downloadStatus: String,
        isDownloading: Boolean
    ) {
        val pdfFileDbBuilder: PdfFileExtraBuilder = PdfFileBuilder()
            .extraBuilder()
            .fileUpdatedTime(fileUpdatedTime)
            .fileDownloadDate(fileDownloadDate)
            .fileDownloadStatus(downloadStatus)
            .fileStoragePath(fileStoragePath)
            .isDownloadingInProgress(isDownloading)

        // Optional fields go onto the native builder only when they are present, so null values
        // never reach it.
        pdfFile.fileUrl?.let {
            pdfFileDbBuilder.nativeBuilder().fileUrl(it)
        }
        pdfFile.title?.let {
            pdfFileDbBuilder.nativeBuilder().title(it)
        }
        pdfFile.pageTypeLabel?.let {
            pdfFileDbBuilder.nativeBuilder().pageTypeLabel(it)
        }
        pdfFile.pageType?.let {
            pdfFileDbBuilder.nativeBuilder().pageType(it)
        }
        configManager.userId?.let {
            pdfFileDbBuilder.nativeBuilder().userId(it)
        }

        // Runs the save as a task on the presenter's scope
        // Started at once, so the repository gets the writes in the order they happen.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { pdfDownloaderRepository.insertPdfDetails(pdfFileDbBuilder.build()) }
    }

    fun updateDownloadStatus(title: String, status: String, isDownloading: Boolean) {
        val repository = pdfDownloaderRepository
        // Needs a non-null user id, otherwise this throws before any update is launched.
        val currentUserId = configManager.userId!!
        // Runs the status update as a task on the repository's scope
        // Started at once, so the repository gets the writes in the order they happen.
        repository.scope.launch(start = CoroutineStart.UNDISPATCHED) { repository.updateDownloadStatus(title, status, isDownloading) }
    }

    /**
     * Accepts any URL ending in .pdf and any URL outside the two portal prefixes, so a portal page
     * that is not a PDF is rejected.
     */
    override fun isValidInput(url: String) = url.endsWith(".pdf") || (!url.startsWith("https://www.edu-portal.example") && !url.startsWith("https://ask.edu-portal.example"))

    fun isNetworkAvailable() = networkManager.isOnline()

    override fun onRetry() {
        cookieManager.applyDefaultCookies()
    }

    override fun destroy() {
        // Detaches the view first, then marks the presenter destroyed and cancels pending saves.
        // Updates already launched on the repository's scope are not cancelled.
        detachView(false)
        isDestroyed = true
        scope.cancel()
    }

    override fun showMetaInfo(metaInfo: MetaInfo) {
        view(MetaInfoCallback(this,metaInfo))
    }

    override fun retry() {
        view(ReloadPageAction)
    }

    override fun refresh() {
        view(ReloadPageAction)
    }

    override fun openLandingUrl(fileJson: String) {
        // The landing JSON goes through the same parse-and-download path as showMessage.
        showMessage(fileJson)
    }
}
