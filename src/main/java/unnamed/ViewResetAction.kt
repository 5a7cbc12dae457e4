/*
 * Hamburger action that asks the given view to reset itself.
 */
package unnamed

object ViewResetAction : Consumer<HamburgerView> {
    override fun accept(t: HamburgerView) {
        t.resetView()
    }
}
