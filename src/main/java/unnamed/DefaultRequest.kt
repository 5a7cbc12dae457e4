/*
 * Stateless ScreenEvent singleton with no payload, so every use shares one instance.
 */
package unnamed

object DefaultRequest : ScreenEvent()
