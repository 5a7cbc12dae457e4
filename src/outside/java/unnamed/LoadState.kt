/*
 * Status values for a load, from ready through done or failed.
 */
package unnamed

enum class LoadState {
    Ready, NotReady, Done, Failed
}
