/*
 * Refreshes the task's PDFs using the owner component's repository and session token.
 */
package unnamed

suspend fun updateAuthKey(task: AuthKeyUpdateTask) {
    val pdfRepository = task.owner.component.pdfRepository
    val sessionToken = task.owner.component.sessionToken
    pdfRepository.refreshPdfs(task.name, sessionToken)
}
