/*
 * Maps pdf_table rows to and from PdfFile. Inserts go through an insertion adapter, updates and
 * deletes through pooled shared statements run by execute, and reads through pooled queries
 * decoded by readPdfFiles. A statement's `?`s are bound left to right from the call's arguments,
 * so arguments must follow the SQL text's order. Only null, String, Long and Double can be bound,
 * so callers turn Int and Boolean values into Long first.
 */
package unnamed

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import com.taldavo.android.common.models.PdfFile

/**
 * Hand-written implementation of [PdfDao] over `pdf_table` (Room's compiler is not run, so this
 * stands in for the generated `PdfDao_Impl`; PdfDatabase_Impl creates it). Every value is bound
 * as a `?` parameter. Writes run in a transaction through [database], so Room's invalidation
 * tracker refreshes the LiveData returned by [getAll] / [getPdfsByUserId] after each of them.
 */
class DownloadDao(val database: RoomDatabase) : PdfDao {

    /**
     * Binds all ten columns in INSERT's column order. A null Long or Boolean becomes SQL NULL, not
     * 0, and a Boolean is stored as 1 or 0.
     */
    val insertionAdapter: EntityInsertionAdapter<PdfFile> = object : EntityInsertionAdapter<PdfFile>(database) {
        override fun createQuery() = INSERT

        override fun bind(statement: SupportSQLiteStatement, entity: PdfFile) {
            statement.bindText(1, entity.userId)
            statement.bindText(2, entity.fileUrl)
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.pageType)
            statement.bindText(5, entity.pageTypeLabel)
            statement.bindNumber(6, entity.updatedTime)
            statement.bindText(7, entity.fileStoragePath)
            statement.bindNumber(8, entity.fileDownloadDate)
            statement.bindText(9, entity.fileDownloadStatus)
            statement.bindNumber(10, entity.isDownloadingInProgress?.let { if (it) 1L else 0L })
        }
    }
    /**
     * Each statement is compiled once and reused while free; a caller that overlaps another gets a
     * fresh statement from Room.
     */
    val deleteByTitleStatement = sharedStatement(DELETE_BY_TITLE_AND_USER)
    /**
     * Updates every row older than the cutoff, whatever its current status, to the status the
     * caller passes.
     */
    val markDownloadingAsErrorStatement = sharedStatement(SET_STATUS_OF_OLDER_THAN)
    val statusStatement = sharedStatement(UPDATE_STATUS)
    val updateStatement = sharedStatement(UPDATE_STORAGE_PATH)
    val deleteFileStatement = sharedStatement(DELETE_BY_PATH_AND_TITLE)

    override fun insert(pdfFile: PdfFile) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(pdfFile)
            // Skipped when the adapter throws, so endTransaction then rolls the insert back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * limit is widened to Long because bindArg takes no Int; an Int would throw
     * IllegalArgumentException.
     */
    override fun getRecentPdfs(userId: String, limit: Int): List<PdfFile> =
        queryPdfs(SELECT_RECENT_BY_USER, userId, limit.toLong())

    override fun getAllPdfs(): List<PdfFile> = queryPdfs("SELECT * FROM $TABLE")

    /**
     * Room re-runs the query whenever pdf_table is invalidated while the LiveData is observed.
     * false means the query is not wrapped in a transaction.
     */
    override fun getAll(userId: String): LiveData<List<PdfFile>> =
        database.invalidationTracker.createLiveData(arrayOf(TABLE), false) { queryPdfs(SELECT_BY_USER, userId) }

    /**
     * Runs the same query as getAll, and each call makes a new LiveData.
     */
    override fun getPdfsByUserId(userId: String): LiveData<List<PdfFile>> = getAll(userId)

    override fun deleteFilesFromStorage(title: String, userId: String) =
        execute(deleteByTitleStatement, title, userId)

    /**
     * SQL casts nowMillis from text to INTEGER. For example, now 1000000000 with days 2.0 gives a
     * cutoff of 1000000000 − 172800000 = 827200000. A row with a NULL date never matches.
     */
    override fun getPdfsOlderThan(nowMillis: String, days: Double): List<PdfFile> =
        queryPdfs(SELECT_OLDER_THAN, nowMillis, days)

    override fun setStatusOfPdfsOlderThan(status: String, nowMillis: String, days: Double) =
        execute(markDownloadingAsErrorStatement, status, nowMillis, days)

    /**
     * Arguments follow UPDATE_STATUS's order: status, then the flag as 1L or 0L, then title. Every
     * row with that title is updated, whatever its user.
     */
    override fun updateDownloadStatus(title: String, status: String, isDownloadingInProgress: Boolean) =
        execute(statusStatement, status, if (isDownloadingInProgress) 1L else 0L, title)

    /**
     * Bound in the SQL's order, so the path goes first and the url second.
     */
    override fun updateStoragePath(fileUrl: String?, fileStoragePath: String?) =
        execute(updateStatement, fileStoragePath, fileUrl)

    override fun deleteFile(fileStoragePath: String?, title: String?) =
        execute(deleteFileStatement, fileStoragePath, title)

    private fun sharedStatement(sql: String): SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = sql
    }

    /** Runs an UPDATE/DELETE with [args] bound to its `?`s in order, in a transaction. */
    private fun execute(shared: SharedSQLiteStatement, vararg args: Any?) {
        database.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back even when binding throws.
        val statement = shared.acquire()
        try {
            // SQLite parameters are 1-based, hence i + 1.
            args.forEachIndexed { i, arg -> statement.bindArg(i + 1, arg) }
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            shared.release(statement)
        }
    }

    private fun queryPdfs(sql: String, vararg args: Any?): List<PdfFile> {
        // Pooled query sized for the argument count; the finally returns it to Room's pool.
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        try {
            args.forEachIndexed { i, arg -> query.bindArg(i + 1, arg) }
            // use closes the cursor after reading, even when decoding throws.
            return database.query(query).use(::readPdfFiles)
        } finally {
            query.release()
        }
    }

    private fun readPdfFiles(cursor: Cursor): List<PdfFile> {
        // Column indexes are found once per query; a missing column throws
        // IllegalArgumentException.
        val userId = cursor.getColumnIndexOrThrow("userId")
        val fileUrl = cursor.getColumnIndexOrThrow("fileUrl")
        val title = cursor.getColumnIndexOrThrow("title")
        val pageType = cursor.getColumnIndexOrThrow("pageType")
        val pageTypeLabel = cursor.getColumnIndexOrThrow("pageTypeLabel")
        val updatedTime = cursor.getColumnIndexOrThrow("updatedTime")
        val fileStoragePath = cursor.getColumnIndexOrThrow("fileStoragePath")
        val downloadDate = cursor.getColumnIndexOrThrow("file_download_date")
        val downloadStatus = cursor.getColumnIndexOrThrow("file_download_status")
        val inProgress = cursor.getColumnIndexOrThrow("is_downloading_in_progress")
        val result = ArrayList<PdfFile>(cursor.count)
        while (cursor.moveToNext()) {
            val file = PdfFile()
            file.userId = cursor.getString(userId)
            file.fileUrl = cursor.getString(fileUrl)
            file.title = cursor.getString(title)
            file.pageType = cursor.getString(pageType)
            file.pageTypeLabel = cursor.getString(pageTypeLabel)
            file.updatedTime = cursor.getLongOrNull(updatedTime)
            file.fileStoragePath = cursor.getString(fileStoragePath)
            file.fileDownloadDate = cursor.getLongOrNull(downloadDate)
            file.fileDownloadStatus = cursor.getString(downloadStatus)
            // Any nonzero stored value decodes as true; NULL stays null.
            file.isDownloadingInProgress = cursor.getLongOrNull(inProgress)?.let { it != 0L }
            result.add(file)
        }
        return result
    }

    private fun Cursor.getLongOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

    private fun SupportSQLiteProgram.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun SupportSQLiteProgram.bindNumber(index: Int, value: Long?) =
        if (value == null) bindNull(index) else bindLong(index, value)

    /**
     * Only these four cases bind; Int, Boolean and every other type throw.
     */
    private fun SupportSQLiteProgram.bindArg(index: Int, value: Any?) = when (value) {
        null -> bindNull(index)
        is String -> bindString(index, value)
        is Long -> bindLong(index, value)
        is Double -> bindDouble(index, value)
        else -> throw IllegalArgumentException("Cannot bind ${value.javaClass} to parameter $index")
    }

    companion object {
        const val TABLE = "pdf_table"
        const val INSERT = "INSERT OR REPLACE INTO `pdf_table` (`userId`,`fileUrl`,`title`,`pageType`," +
            "`pageTypeLabel`,`updatedTime`,`fileStoragePath`,`file_download_date`,`file_download_status`," +
            "`is_downloading_in_progress`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        const val SELECT_BY_USER = "SELECT * FROM pdf_table WHERE userId = ? ORDER BY file_download_date DESC"
        /**
         * Newest download dates come first. In SQLite, NULL dates sort last in DESC order, so they
         * are cut first by the limit.
         */
        const val SELECT_RECENT_BY_USER = "$SELECT_BY_USER LIMIT ?"
        /** Older than: downloaded before now - days * 86 400 000 ms. */
        const val OLDER_THAN = "file_download_date < CAST(? AS INTEGER) - ? * 86400000"
        const val SELECT_OLDER_THAN = "SELECT * FROM pdf_table WHERE $OLDER_THAN"
        const val SET_STATUS_OF_OLDER_THAN = "UPDATE pdf_table SET file_download_status = ? WHERE $OLDER_THAN"
        const val UPDATE_STATUS = "UPDATE pdf_table SET file_download_status = ?, is_downloading_in_progress = ? WHERE title = ?"
        const val UPDATE_STORAGE_PATH = "UPDATE pdf_table SET fileStoragePath = ? WHERE fileUrl = ?"
        const val DELETE_BY_TITLE_AND_USER = "DELETE FROM pdf_table WHERE title = ? AND userId = ?"
        const val DELETE_BY_PATH_AND_TITLE = "DELETE FROM pdf_table WHERE fileStoragePath = ? AND title = ?"
    }
}
