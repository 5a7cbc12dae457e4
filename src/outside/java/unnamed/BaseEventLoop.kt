/*
 * An open subclass of Aia that adds nothing, so other classes can extend it.
 */
package unnamed

open class BaseEventLoop : Aia()
