/*
 * ScreenEvent subclass that adds no members, so it acts exactly as its parent.
 */
package unnamed

class DefaultViewModel : ScreenEvent() {
}
