/*
 * Logs the owner's pdfFile, then inserts it through the PdfFileDaoImpl insertion adapter within a
 * single database transaction.
 */
package unnamed

import android.util.Log

class FileInsertCoroutine( private val owner: InsertPdfDetailsContinuation) {

    fun insertFile(scope: WorkScope) {
        Log.d(scope.javaClass.simpleName, "FileInserted::${owner.pdfFile}")
        val dao = owner.repository.pdfFileDao as PdfFileDaoImpl
        // The insert runs inside its own transaction
        dao.database.beginTransaction()
        try {
            val adapter = dao.insertionAdapter
            val statement = adapter.acquire()
            try {
                adapter.bind(statement, owner.pdfFile)
                statement.executeInsert()
            } finally {
                adapter.release(statement)
            }
            // This is reached only if the insert did not throw. Otherwise endTransaction runs
            // without this mark and the insert is rolled back.
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
