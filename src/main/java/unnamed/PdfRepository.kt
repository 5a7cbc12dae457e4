package unnamed

import android.support.v4.media.session.MediaSessionCompat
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

/**
 * Starts loading PDFs as soon as it is constructed.
 */
class PdfRepository(private val pdfDao: PdfDao, pdfDatabase: PdfDatabase) {

    var pdfLiveData: LiveData<List<PdfFile>> = MutableLiveData()
    var pdfList : List<PdfFile> = ArrayList()
    /**
     * Main-dispatcher scope tied to this job, so cancelling the job cancels work started in the
     * scope.
     */
    private var job: Job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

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
        MediaSessionCompat.a(this, "GetAllPdfListFromCacheLiveData::", null, 2)
        // pdfDao must also be a DownloadDao or the cast throws. The field is replaced by a new
        // LiveData, and observers of the previous one keep the old instance.
        pdfLiveData = (pdfDao as DownloadDao).getAll(userId)

        return pdfLiveData
    }

}
