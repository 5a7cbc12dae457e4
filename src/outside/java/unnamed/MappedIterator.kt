/*
 * Walks a transforming sequence lazily, applying its transformer to each source element as next is
 * called.
 */
package unnamed

class MappedIterator(private val sequence: TransformingSequence) : Iterator<Any?> {

    private val iterator = sequence.source.iterator()

    override operator fun hasNext(): Boolean = iterator.hasNext()

    override operator fun next() = sequence.transformer(iterator.next())
}
