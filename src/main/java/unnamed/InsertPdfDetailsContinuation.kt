/*
 * Inserts one PdfFile through the repository's DAO on the IO dispatcher and suspends the caller
 * until the insert finishes.
 */
package unnamed

import com.taldavo.android.common.models.PdfFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertPdfDetailsContinuation(val repository: PdfRepository, val file: PdfFile) {
    suspend fun insertPdfDetails() {
        withContext(Dispatchers.IO) {
            repository.pdfDao.insert(file)
        }
    }
}
