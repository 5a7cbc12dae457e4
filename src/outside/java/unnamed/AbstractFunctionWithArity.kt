/*
 * Base for function objects that report a fixed argument count and render their string form
 * through Reflection.renderLambdaToString.
 */
package unnamed

import java.io.Serializable

abstract class AbstractFunctionWithArity<out R>(
    override val count: Int
) : CountedTask<R>, Serializable {
    override fun toString() = Reflection.renderLambdaToString(this)
}
