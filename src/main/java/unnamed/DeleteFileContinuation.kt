/*
 * Holds a result, a label and three spilled slots for FileDownloaderRepository.deleteFile. invoke
 * records the result, sets the label's sign bit and then calls deleteFile with two nulls.
 */
package unnamed

/**
 * Suspension state of [FileDownloaderRepository.deleteFile].
 */
class DeleteFileContinuation(
    private val repository: FileDownloaderRepository
) {
    var result: Any? = null
    var label: Int = 0

    // Locals kept across the suspension point
    var spilledFirst: Any? = null
    var spilledSecond: Any? = null
    var spilledThird: Any? = null

    suspend operator fun invoke(
        result: Any?
    ): Any? {

        this.result = result
        label = label or Int.MIN_VALUE
        return repository.deleteFile(null, null)
    }
}
