/*
 * The exact strings written to the download status column.
 */
package unnamed

/** Download states kept in pdf_table next to "completed". */
object Constants {
    const val StatusProgress = "Downloading"
    const val StatusFailed = "failed"
}
