package unnamed

/** Coroutine body of FileDownloaderRepository.deleteFile: deletes the matching download record. */
public final class DeleteFileSuspendLambda(
    private val repository: FileDownloaderRepository,
    private val path: String?,
    private val fileName: String?
) {
    public fun invokeSuspend(): Unit {
        val downloadDao = repository.downloadDao as DownloadDao_Impl
        val statement = downloadDao.deleteFileStatement.a()
        downloadDao.database.b()

        try {
            // A null path or file name is bound through the one-argument overload instead of as a
            // string.
            if (path == null) {
                statement.a(1)
            } else {
                statement.a(1, path)
            }

            if (fileName == null) {
                statement.a(2)
            } else {
                statement.a(2, fileName)
            }

            // Executes only after both placeholders are bound.
            statement.a()
            downloadDao.database.k()
        } finally {
            downloadDao.database.d()
            downloadDao.deleteFileStatement.a(statement)
        }
    }
}
