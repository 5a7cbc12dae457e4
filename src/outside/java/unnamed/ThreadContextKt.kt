/*
 * Saves and restores thread-context state. If no oldState is given, updateThreadContext folds the
 * context with CountingFold. A result of 0 gives ZERO, an Int fills a new SlotArray through
 * ThreadStateCopier, and anything else saves its own state as a ThreadContextElement.
 * restoreThreadContext reverses each case: it skips ZERO, or resets the SlotArray index to 0 and
 * folds it back with ContextFolder, or lets ElementSelector pick the element to restore.
 */
package unnamed

val ZERO = Symbol("ZERO")

val countFold = CountingFold

fun countThreadContextElements(context: ScopedContext): Any {
    return context.fold(0, countFold)!!
}

val elementSelector = ElementSelector

val threadStateCopier = ThreadStateCopier

val contextFolder = ContextFolder

fun updateThreadContext(context: ScopedContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: countThreadContextElements(context)
    return when {
        countOrElement == 0 -> ZERO
        countOrElement is Int -> context.fold(SlotArray(context, countOrElement), threadStateCopier)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun restoreThreadContext(context: ScopedContext, oldState: Any?) {
    if (oldState === ZERO) return
    if (oldState is SlotArray) {
        oldState.index = 0
        context.fold(oldState, contextFolder)
    } else {
        val stateHolder = context.fold(null, elementSelector) as ThreadContextElement<Any?>
        stateHolder.restoreThreadContext(context, oldState)
    }
}
