/*
 * Loads cached PDFs for the current user; userId must be non-null.
 */
package unnamed

class MyDownloadsResultCoroutine(private val owner: DownloadsViewModel) {
    
         fun result() =
             (owner.repository.getAllPdfsFromCache( (owner.configManager as AppPreferences).userId!!))

}
