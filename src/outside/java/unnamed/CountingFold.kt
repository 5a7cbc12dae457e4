package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Fold step that counts the [CountedContextElement]s of a context;
 * a count of zero is replaced by the element itself.
 */
object CountingFold : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? =
        if (element is CountedContextElement) {
            // A non-Int accumulator counts as 1, so the first counted element yields 2.
            val count = (acc as? Int ?: 1)
            if (count == 0) element else count + 1
        } else {
            acc
        }
}
