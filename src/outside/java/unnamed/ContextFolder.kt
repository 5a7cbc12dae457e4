package unnamed

object ContextFolder : AbstractFunctionWithArity<SlotArray>(2),
    SuspendBiFunction<SlotArray, ScopedContext.ContextElement, SlotArray> {

    override fun invoke(
        p1: SlotArray,
        p2: ScopedContext.ContextElement
    ): SlotArray {
        if (p2 is StateHolder2<*>) {
            val c: ScopedContext = p1.context
            // index++ walks the slots, so each StateHolder2 element consumes exactly one slot, in
            // order.
            val o = p1.slots[p1.index++]
            (p2 as ContextAction<Any?>).invoke(c, o)
        }
        return p1
    }

}
