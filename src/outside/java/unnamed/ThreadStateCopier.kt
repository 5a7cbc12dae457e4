/*
 * A fold step for StateHolder2 elements. For each one, it updates the thread context, stores the
 * returned state in the next slot and advances the index. Other elements pass through unchanged.
 */
package unnamed

object ThreadStateCopier : AbstractFunctionWithArity<SlotArray>(2), SuspendBiFunction<SlotArray, 
ScopedContext.ContextElement, 
SlotArray> {

    override fun invoke(state: SlotArray, element: ScopedContext.ContextElement): SlotArray {
        if (element is StateHolder2) {
            val context = state.context
            val holder = element as ThreadContextElement<Any?>
            val oldState = holder.updateThreadContext(context)
            state.slots[state.index++] = oldState
        }
        return state
    }

}
