package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import com.taldavo.android.common.models.PdfFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class DownloadsViewModel @Inject constructor(val fileDownloaderRepository: PdfRepository, val configManager: ConfigManager): BaseViewModel() {

    var downloads: LiveData<List<PdfFile>> = Zi()

    /**
     * The getter rereads downloads each time, so it returns whatever init assigned last.
     */
    val downloadList: LiveData<List<PdfFile>>
        get() = downloads

    var filteredDownloads: Zi<List<PdfFile>> = Zi()

    var showEmpty: Zi<Boolean> = Zi()

    var progressVisible: Zi<Boolean> = Zi()

    var clickEvents: Zi<View> = Zi()

    var filterVisible: Zi<Boolean> = Zi()

    /**
     * Kept here so toggleFilter can invert the panel state on each call.
     */
    var filterActive: Boolean = false

    var selectedFilter: String = "All"

    init {
        // Load the stored downloads in the background, then publish them once ready
        val downloadsResult = scope().async(Dispatchers.IO) { fileDownloaderRepository.result() }
        scope().launch(Dispatchers.IO) { downloads = downloadsResult.await() }
    }

    fun downloadPdf(pdfFile: PdfFile) {
        scope().launch { fileDownloaderRepository.removeDownloadItem(pdfFile) }
    }

    fun filterDownloads(filterText: String) {

        // "All" means no filtering; any other text keeps only files whose pageTypeLabel equals it
        // exactly.
        if(filterText == "All") {
            selectedFilter = "All"
            getUXEvent("MyDownloadsList::")
            // downloads.value is null until data arrives, and then the filtered list is set to
            // null.
            filteredDownloads.a(downloads.value)
        }
        else {
            getUXEvent("FilterMyDownloadsListWithKey::")
            selectedFilter = filterText
            filteredDownloads.a(downloads.value?.filter {
                it.pageTypeLabel == filterText
            })
        }
    }
    fun onClickEvent(view: View) {
        clickEvents.b(view)
    }

    fun toggleFilter(view: View) {
        // Flips the filter panel state; showEmpty is set to true whichever way it flips.
        filterActive = !filterActive
        filterVisible.b(filterActive)
        showEmpty.b(true)
    }

    fun openPdf(file: PdfFile?) {
        AppUtils.deletePdfFile(file)
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.b(visible)
    }
}
