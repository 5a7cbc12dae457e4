/*
 * Fold step that adds an element to a context, replacing any element with the same key and keeping
 * the ContinuationInterceptor outermost on the right.
 */
package unnamed

object ContextCombiner : Function2<ScopedContext, ContextElement, ScopedContext> {

    override operator fun invoke(acc: ScopedContext, element: ContextElement): ScopedContext {
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element

        val interceptor = removed[ContinuationInterceptor]
        return if (interceptor == null) CombinedContext(removed, element) else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) CombinedContext(
                element,
                interceptor
            ) else
                CombinedContext(CombinedContext(left, element), interceptor)
        }
    }
}
