/*
 * Two modes that mark a task as non-blocking or probably blocking.
 */
package unnamed

enum class TaskMode {
    NON_BLOCKING,

    PROBABLY_BLOCKING
}
