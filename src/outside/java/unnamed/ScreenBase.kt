/*
 * An open class inheriting DefaultFailure unchanged, with no members of its own.
 */
package unnamed

open class ScreenBase : DefaultFailure()
