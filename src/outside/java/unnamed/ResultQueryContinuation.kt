/*
 * Chooses which PDF list LiveData to return. When a user id is stored, it queries the DAO for that
 * user's downloads. When there is no user id, or the query gives null, it falls back to the
 * repository's shared pdfLiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.PdfFile

class ResultQueryContinuation(val repository: PdfRepository) {
    suspend fun result(): LiveData<List<PdfFile>> {
        val userId = (TaldavoApplication.component.dependencies().preferences() as AppPreferences).getUserId()
        val pdfsByUserId = if(userId != null) {
            (repository.pdfDao as DownloadDao).getPdfsByUserId(userId)
        }
        else null
        return pdfsByUserId ?: repository.pdfLiveData
    }
}
