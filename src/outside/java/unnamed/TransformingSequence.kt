/*
 * A lazy mapped view of an IterableSource; each iterator call builds a new MappedIterator over
 * this sequence.
 */
package unnamed

class TransformingSequence<T, R>(
    val source: IterableSource<T>,
    val transformer: ParamFunction<T, R>
) : IterableSource<R> {

    override fun iterator(): Iterator<R> {
        return MappedIterator(this)
    }
}
