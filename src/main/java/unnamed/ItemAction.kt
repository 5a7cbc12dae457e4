/*
 * Turns a drawer item id into one HamburgerView call.
 */
package unnamed

/**
 * A fixed drawer item's effect on the view: 0 (Logout) returns to login, 1 (Feedback) opens the
 * feedback layer. The owner is the action that dispatched it.
 */
class ItemAction(private val id: Int, private val owner: Any) : Consumer<HamburgerView> {
    override fun accept(t: HamburgerView) {
        // Ids other than 0 and 1 leave the view untouched.
        when (id) {
            0 -> t.showLogin()
            1 -> t.showFeedbackLayer()
        }
    }
}
