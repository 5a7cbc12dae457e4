package unnamed

object ElementSelector : AbstractFunctionWithArity<StateHolder2<*>>(2),
    SuspendBiFunction<StateHolder2<*>?, ScopedContext.ContextElement, StateHolder2<*>?> {
    override fun invoke(p1: StateHolder2<*>?, p2: ScopedContext.ContextElement): StateHolder2<*>? {
        // Keeps the first StateHolder2 found; later elements never replace a non-null accumulator.
        return p1 ?: if (p2 is StateHolder2<*>) p2 else null
    }
}
