/*
 * Stateless singleton ScreenEvent; every reference to it is the same instance.
 */
package unnamed

internal object DefaultRequest2 : ScreenEvent()
