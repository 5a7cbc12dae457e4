package unnamed

import com.taldavo.android.common.models.PdfFile
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.b. If any of the URL, title or user id is null, it returns silently.
 * Otherwise it opens the item and then refreshes the repository's PDFs.
 */
suspend fun removeDownloadItem(viewModel: MyDownloadsViewModel, item: PdfFile) {
    withContext(Dispatchers.b) {
        val downloadUrl = item.getFileUrl() ?: return@withContext
        val title = item.getTitle() ?: return@withContext
        val userId = viewModel.getConfigManager().getUserId() ?: return@withContext
        viewModel.openPdf(item)
        viewModel.getRepository().refreshPdfs(title, userId)
    }
}
