package unnamed

/** Coroutine body of FileDownloaderRepository.deleteFile: deletes the matching download record. */
public final class DeleteFileSuspendLambda(
    private val repository: FileDownloaderRepository,
    private val path: String?,
    private val fileName: String?
) {
    public fun invokeSuspend(): Unit {
        val downloadDao = repository.downloadDao as DownloadDao_Impl
        val statement = downloadDao.deleteFileStatement.acquire()
        downloadDao.database.beginTransaction()

        try {
            // A null path or file name is bound as SQL NULL instead of as a string.
            if (path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, path)
            }

            if (fileName == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, fileName)
            }

            // Executes only after both placeholders are bound.
            statement.executeUpdateDelete()
            downloadDao.database.setTransactionSuccessful()
        } finally {
            downloadDao.database.endTransaction()
            downloadDao.deleteFileStatement.release(statement)
        }
    }
}
