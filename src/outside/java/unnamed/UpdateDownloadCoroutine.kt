/*
 * Runs the download DAO's shared update statement for one request inside a database transaction,
 * binding the file path as parameter 1 and the download id as parameter 2.
 */
package unnamed

class UpdateDownloadCoroutine(private val request: UpdateDownloadRequest) {

    // Stores the destination path of the download inside a transaction
    fun run() {
        val dao = request.repository.downloadDao as DownloadDaoImpl
        val downloadId = request.downloadId
        val destinationPath = request.filePath

        val statement = dao.updateStatement.acquire()
        dao.database.beginTransaction()
        try {
            // A null path or id is bound as SQL NULL instead of passing null to bindString.
            if (destinationPath == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, destinationPath)
            }
            if (downloadId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, downloadId)
            }
            (statement as FrameworkSqliteStatement).executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            // If the update threw, the transaction ends without the success mark and is rolled
            // back. In every case the statement is released back to updateStatement afterwards.
            dao.database.endTransaction()
            dao.updateStatement.release(statement)
        }
    }
}
