/*
 * Provides an open, concrete subclass of BaseWidget that adds no members.
 */
package unnamed

open class DefaultWidget : BaseWidget()
