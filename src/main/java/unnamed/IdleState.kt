/*
 * Declares the single shared idle case of ScreenEvent, which holds no data.
 */
package unnamed

object IdleState : ScreenEvent()
