/*
 * Declares a ScreenEvent case that carries one integer index.
 */
package unnamed

class IndexedState(val index: Int) : ScreenEvent()
