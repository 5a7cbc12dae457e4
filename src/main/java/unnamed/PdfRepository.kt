package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taldavo.android.common.downloader.PdfDatabase
import com.taldavo.android.common.models.PdfFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.taldavo.android.TaldavoApplication
import java.util.Date

/**
 * Starts loading PDFs as soon as it is constructed.
 */
class PdfRepository(val pdfDao: PdfDao, pdfDatabase: PdfDatabase) {

    var pdfLiveData: LiveData<List<PdfFile>> = MutableLiveData()
    var pdfList : List<PdfFile> = ArrayList()
    /**
     * Main-dispatcher scope tied to this job, so cancelling the job cancels work started in the
     * scope.
     */
    private var job: Job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        ArrayList<PdfFile>()
        // loads on the IO dispatcher; the second coroutine consumes the deferred result
        val deferred = CoroutineScope(Dispatchers.IO).async { pdfDao.getAllPdfs() }
        CoroutineScope(Dispatchers.IO).launch { pdfList = deferred.await() }
    }

    suspend fun refreshPdfs (pdfId : String, userId : String) {
        // coroutineScope makes refreshPdfs return only after the deletion has finished.
        coroutineScope {
            pdfDao.deleteFilesFromStorage(pdfId, userId)
        }
    }


    fun getAllPdfsFromCache(userId:String): LiveData<List<PdfFile>> {
        Log.d(javaClass.simpleName, "GetAllPdfListFromCacheLiveData::")
        // pdfDao must also be a DownloadDao or the cast throws. The field is replaced by a new
        // LiveData, and observers of the previous one keep the old instance.
        pdfLiveData = pdfDao.getAll(userId)

        return pdfLiveData
    }

    /** Writes run one at a time, in the order they are asked for. */
    private val writer = Dispatchers.IO.limitedParallelism(1)

    /** The DAO under the name the download cleanup reaches it by. */
    val downloadDao: PdfDao
        get() = pdfDao

    /** The stored user's downloads; with no stored user, the shared [pdfLiveData]. */
    suspend fun result(): LiveData<List<PdfFile>> {
        val userId = TaldavoApplication.component.dependencies().preferences().userId
        return userId?.let { pdfDao.getPdfsByUserId(it) } ?: pdfLiveData
    }

    suspend fun insertPdfDetails(file: PdfFile) = withContext(writer) {
        pdfDao.insert(file)
    }

    suspend fun updateDownloadStatus(title: String, status: String, isDownloading: Boolean) = withContext(writer) {
        pdfDao.updateDownloadStatus(title, status, isDownloading)
    }

    /** Deletes the record of the file [fileName] stored in [path]. */
    suspend fun deleteFile(path: String?, fileName: String?) = withContext(writer) {
        pdfDao.deleteFile(path, fileName)
    }

    /**
     * Deletes the user's records that are older than the configured number of days, each by its
     * storage path and title.
     */
    suspend fun deletePdfFilesByPath(userId: String) {
        val days = TaldavoApplication.component.configManager().daysToKeepDownloads
        val oldPdfs = withContext(Dispatchers.IO) { pdfDao.getPdfsOlderThan(Date().time.toString(), days) }
        oldPdfs.filter { it.userId == userId }.forEach { deleteFile(it.fileStoragePath, it.title) }
    }
}
