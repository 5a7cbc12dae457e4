/*
 * A concrete BaseViewModel subclass that adds no members of its own.
 */
package unnamed

class DefaultBaseViewModel : BaseViewModel()
