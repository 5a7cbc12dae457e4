/*
 * Backs the downloads screen: stored PDFs load asynchronously into LiveData, can be filtered by
 * page type label, and can be removed. Assigning downloads feeds downloadsSource, so pdfs switches
 * to each new LiveData, while filteredDownloads changes only when filterDownloads runs. The UI
 * flags use postValue, so any thread may set them.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.taldavo.android.common.models.PdfFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DownloadsViewModel @Inject constructor(val fileDownloaderRepository: PdfRepository, val configManager: ConfigManager): BaseViewModel() {

    var downloads: LiveData<List<PdfFile>> = MutableLiveData()
        set(value) {
            field = value
            // postValue is used because init assigns downloads from an IO thread; pdfs switches to
            // the new source on the main thread.
            downloadsSource.postValue(value)
        }

    /** The LiveData that init loads, once it is there; [pdfs] follows whichever it holds. */
    private val downloadsSource = MutableLiveData<LiveData<List<PdfFile>>>()

    val pdfs: LiveData<List<PdfFile>> = Transformations.switchMap(downloadsSource) { it }

    val downloadList: LiveData<List<PdfFile>>
        get() = downloads

    var filteredDownloads: MutableLiveData<List<PdfFile>> = MutableLiveData()

    var showEmpty: MutableLiveData<Boolean> = MutableLiveData()

    var progressVisible: MutableLiveData<Boolean> = MutableLiveData()

    var clickEvents: MutableLiveData<View> = MutableLiveData()

    var filterVisible: MutableLiveData<Boolean> = MutableLiveData()

    var filterActive: Boolean = false

    var selectedFilter: String = "All"

    init {
        // Load the stored downloads in the background, then publish them once ready
        val downloadsResult = scope.async(Dispatchers.IO) { fileDownloaderRepository.result() }
        // This assignment goes through the setter above, which is what makes pdfs start emitting.
        scope.launch(Dispatchers.IO) { downloads = downloadsResult.await() }
    }

    fun downloadPdf(pdfFile: PdfFile) {
        // Launches removeDownloadItem on the view model scope.
        scope.launch { removeDownloadItem(pdfFile) }
    }

    fun filterDownloads(filterText: String) {

        if(filterText == "All") {
            selectedFilter = "All"
            getUXEvent("MyDownloadsList::")
            // Uses setValue, so call this on the main thread; if downloads has no value yet,
            // filteredDownloads becomes null.
            filteredDownloads.value = downloads.value
        }
        else {
            getUXEvent("FilterMyDownloadsListWithKey::")
            selectedFilter = filterText
            // Exact, case-sensitive match: the filter "Notes" keeps only items whose pageTypeLabel
            // is exactly "Notes".
            filteredDownloads.value = downloads.value?.filter {
                it.pageTypeLabel == filterText
            }
        }
    }
    fun onClickEvent(view: View) {
        clickEvents.postValue(view)
    }

    fun toggleFilter(view: View) {
        filterActive = !filterActive
        filterVisible.postValue(filterActive)
        // showEmpty is posted true on every toggle, whether the filter opens or closes.
        showEmpty.postValue(true)
    }

    fun openPdf(file: PdfFile?) {
        AppUtils.deletePdfFile(file)
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.postValue(visible)
    }

    fun setNoData(noData: Boolean) {
        showEmpty.postValue(noData)
    }

    /**
     * Deletes the file of [item] and then its record; a missing URL, title or user id ends it
     * before either.
     */
    suspend fun removeDownloadItem(item: PdfFile) = withContext(Dispatchers.IO) {
        // Only requires fileUrl to be present; its value is not used.
        item.fileUrl ?: return@withContext
        val title = item.title ?: return@withContext
        val userId = configManager.userId ?: return@withContext
        openPdf(item)
        fileDownloaderRepository.refreshPdfs(title, userId)
    }

    private fun getUXEvent(event: String) {
        Log.d("DownloadsViewModel", event)
    }
}
