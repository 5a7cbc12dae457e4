package unnamed

object ViewStopAction : Consumer<ProfileView> {
    /**
     * Stateless singleton that only calls onDone on the given profile view.
     */
    override fun accept(t: ProfileView) {
        t.onDone()
    }

}
