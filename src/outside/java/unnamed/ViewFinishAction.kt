/*
 * A stateless action that finishes any LoginView it is applied to.
 */
package unnamed

object ViewFinishAction : Consumer<LoginView> {

    override fun accept(view: LoginView) {
        view.finish()
    }
}
