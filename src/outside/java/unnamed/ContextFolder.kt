/*
 * Fold step over context elements. For each StateHolder2 element, it reads the saved slot at
 * state.index, advances the index, and invokes the element with the state's context and that old
 * value. Other elements pass through, and the same state object is returned, so slot order must
 * match element order.
 */
package unnamed

object ContextFolder : AbstractFunctionWithArity<SlotArray>(2),
    SuspendBiFunction<SlotArray, ScopedContext.ContextElement, SlotArray> {

    override fun invoke(
        state: SlotArray,
        element: ScopedContext.ContextElement
    ): SlotArray {
        if (element is StateHolder2<*>) {
            val context: ScopedContext = state.context
            val oldState = state.slots[state.index++]
            (element as ContextAction<Any?>).invoke(context, oldState)
        }
        return state
    }

}
