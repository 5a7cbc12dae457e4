/*
 * A ScreenEvent singleton that carries no data, so every use shares one instance.
 */
package unnamed

object DefaultBottomSheet: ScreenEvent()
