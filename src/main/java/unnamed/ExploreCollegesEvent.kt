/*
 * Declares a single stateless event instance that is shared by every sender.
 */
package unnamed

object ExploreCollegesEvent : ScreenEvent()
