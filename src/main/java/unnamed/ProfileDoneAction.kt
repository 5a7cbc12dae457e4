/*
 * A view action run on a ProfileView; it passes straight to onDone.
 */
package unnamed

object ProfileDoneAction : Consumer<ProfileView> {
    /**
     * Stateless singleton that only calls onDone on the given profile view.
     */
    override fun accept(t: ProfileView) {
        t.onDone()
    }

}
