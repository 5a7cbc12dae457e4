/*
 * A single shared ScreenEvent instance that carries no data.
 */
package unnamed

object EmptyUiState : ScreenEvent()
