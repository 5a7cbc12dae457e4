/*
 * Open base class that adds nothing to ReferenceHolder.
 */
package unnamed

internal open class DispatchedTaskBase : ReferenceHolder()
