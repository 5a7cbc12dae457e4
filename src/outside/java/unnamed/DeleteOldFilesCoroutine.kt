/*
 * A suspending wrapper that asks the shell activity's presenter to remove old files.
 */
package unnamed

import com.taldavo.android.shell.ShellActivity

class DeleteOldFilesCoroutine(private val shellActivity: ShellActivity) {

    suspend fun deleteOldFiles() {
        shellActivity.getPresenter().removeOldFiles()
    }
}
