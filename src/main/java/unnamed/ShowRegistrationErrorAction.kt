/*
 * A shared action object; applying it calls showRegistrationError on the given PageLifecycle view.
 */
package unnamed

/**
 * Stateless singleton that applies showRegistrationError to whatever view the presenter supplies.
 */
public object ShowRegistrationErrorAction : BasePresenter.Consumer<PageLifecycle> {
    override fun accept(view: PageLifecycle) {
        view.showRegistrationError()
    }

}
