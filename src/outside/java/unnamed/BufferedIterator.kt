/*
 * A base class for iterators that produce elements lazily. Subclasses implement computeNext and
 * call either setNext to supply an element or done to end the sequence. hasNext computes at most
 * one element ahead and caches it until next consumes it.
 */
package unnamed

abstract class BufferedIterator<T> : Iterator<T> {

    private var nextValue: T? = null
    private var state = LoadState.NotReady

    fun setNext(value: T) {
        nextValue = value
        state = LoadState.Ready
    }

    fun done() {
        state = LoadState.Done
    }

    abstract fun computeNext()

    override fun hasNext(): Boolean {
        require(state != LoadState.Failed)
        return when (state) {
            LoadState.Done -> false
            LoadState.Ready -> true
            else -> {
                // The state is set to Failed before computeNext runs. If the subclass calls
                // neither setNext nor done, or throws, the state stays Failed, and the next
                // hasNext fails its require check.
                state = LoadState.Failed
                computeNext()
                state == LoadState.Ready
            }
        }
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Resetting the state makes the following hasNext compute a fresh element.
        state = LoadState.NotReady
        return nextValue as T
    }

}
