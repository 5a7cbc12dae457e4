/*
 * Every read and write on pdf_table is declared here, keyed by title and user. The one-shot reads
 * return lists, while the LiveData reads follow the table. The age queries take the current time
 * and a day count from the caller. For example, with days 30 a PDF downloaded 31 days before
 * nowMillis is selected, and one downloaded 29 days before is not. setStatusOfPdfsOlderThan
 * changes the status of exactly that selection.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.taldavo.android.common.models.PdfFile

/**
 * Access to `pdf_table`, the downloaded PDFs. Room's compiler is not run on this project, so the
 * implementation is the hand-written [DownloadDao]; the SQL of each member is there.
 *
 * Queries and writes block: call them off the main thread (Room refuses main-thread queries
 * unless the database was built with allowMainThreadQueries). The LiveData queries run on Room's
 * query executor and emit again after every write to the table.
 */
interface PdfDao {
    /** Saves [pdfFile], replacing the row with the same title (the primary key). */
    fun insert(pdfFile: PdfFile)

    /** The user's [limit] most recently downloaded PDFs, newest first. */
    fun getRecentPdfs(userId: String, limit: Int): List<PdfFile>

    /**
     * Every row of every user; unlike the other reads, it has no userId filter.
     */
    fun getAllPdfs(): List<PdfFile>

    /** All of the user's PDFs, newest first. */
    fun getAll(userId: String): LiveData<List<PdfFile>>

    /** Same rows as [getAll]. */
    fun getPdfsByUserId(userId: String): LiveData<List<PdfFile>>

    /** Deletes the user's row for the PDF titled [title] (the record only; not the file). */
    fun deleteFilesFromStorage(title: String, userId: String)

    /**
     * PDFs downloaded more than [days] days before [nowMillis] (epoch milliseconds as a decimal
     * string). Rows with no download date are not returned.
     */
    fun getPdfsOlderThan(nowMillis: String, days: Double): List<PdfFile>

    /** Sets the status of the rows [getPdfsOlderThan] returns for the same arguments. */
    fun setStatusOfPdfsOlderThan(status: String, nowMillis: String, days: Double)

    /** Sets status and in-progress flag of the PDF titled [title]. */
    fun updateDownloadStatus(title: String, status: String, isDownloadingInProgress: Boolean)

    /** Sets the storage folder of the PDF(s) downloaded from [fileUrl]. */
    fun updateStoragePath(fileUrl: String?, fileStoragePath: String?)

    /** Deletes the row of the PDF titled [title] stored in [fileStoragePath]. */
    fun deleteFile(fileStoragePath: String?, title: String?)
}
