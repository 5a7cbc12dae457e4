/*
 * Shared ScreenEvent singleton that carries no data or state.
 */
package unnamed

object DefaultAction : ScreenEvent()
