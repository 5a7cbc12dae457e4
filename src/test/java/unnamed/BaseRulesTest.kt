/*
 * Checks the AppUtils email and password checks, which give an error message or null for good
 * input, and how Presenter runs view actions. The actions here write to a MutableList used as the
 * view, so each action that runs leaves an entry.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The input rules of the login and password screens, and how presenters reach their view actions. */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun emailMustBeGivenAndWellFormed() {
        assertEquals("Please enter your email address", AppUtils.validateEmail(context, ""))
        // A missing @ and an @ with nothing after it both give the invalid-address message.
        assertEquals("Please enter a valid email address", AppUtils.validateEmail(context, "student@"))
        assertEquals("Please enter a valid email address", AppUtils.validateEmail(context, "student.example"))
        assertNull(AppUtils.validateEmail(context, "student@edu-portal.example"))
    }

    @Test
    fun passwordMustBeGiven() {
        // A lone space counts as empty, and five characters already pass.
        assertEquals("Please enter your password", AppUtils.validatePassword(context, " "))
        assertNull(AppUtils.validatePassword(context, "abc12"))
    }

    @Test
    fun presenterRunsWhicheverActionMethodIsOverriddenOnlyWhileAViewIsAttached() {
        val seen = ArrayList<String>()
        val presenter = Presenter<MutableList<String>>()
        // Each action overrides only one method, bindView or invoke, and the presenter must run
        // whichever one it is given.
        val viaBind = object : Presenter.Consumer<MutableList<String>> {
            override fun bindView(view: MutableList<String>) {
                view.add("bindView")
            }
        }
        val viaInvoke = object : BasePresenter.ActionCallback<MutableList<String>> {
            override operator fun invoke(view: MutableList<String>) {
                view.add("invoke")
            }
        }
        // Called before attachView, the action is dropped rather than queued: after attaching,
        // bindView appears once, not twice.
        presenter.withView(viaBind)
        assertEquals(emptyList<String>(), seen)

        presenter.attachView(seen)
        presenter.withView(viaBind)
        presenter.dispatch(viaInvoke)
        presenter.withView { it.add("lambda") }
        assertEquals(listOf("bindView", "invoke", "lambda"), seen)

        presenter.detachView()
        // After detachView, execute runs nothing, so three entries remain.
        presenter.execute(viaInvoke)
        assertEquals(3, seen.size)
    }
}
