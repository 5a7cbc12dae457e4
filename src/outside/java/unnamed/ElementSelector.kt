/*
 * Fold step that keeps the first StateHolder2 it meets. Once found is non-null it is returned
 * unchanged; otherwise the current element is taken if it is a StateHolder2.
 */
package unnamed

object ElementSelector : AbstractFunctionWithArity<StateHolder2<*>>(2),
    SuspendBiFunction<StateHolder2<*>?, ScopedContext.ContextElement, StateHolder2<*>?> {
    override fun invoke(
        found: StateHolder2<*>?,
        element: ScopedContext.ContextElement
    ): StateHolder2<*>? {
        return found ?: if (element is StateHolder2<*>) element else null
    }
}
