/*
 * Hamburger action that opens the fixed study-abroad URL in the given view.
 */
package unnamed

object OpenStudyAbroadAction : Consumer<HamburgerView> {
    override fun accept(t: HamburgerView) {
        t.openUrl("https://studyabroad.example/")
    }
}
