package unnamed

/**
 * Applies sequence.transformer lazily, one source element per next() call. Nothing is precomputed.
 */
class MappedIterator(
    sequence : TransformingSequence         ,
) : Iterator<
        Any?
>    {

    private val iterator = sequence . source . iterator (
    )
    private val sequence     		  : TransformingSequence
                = sequence


    override operator fun hasNext() : Boolean       =
    iterator.hasNext(
    )

    override
    operator
    fun next() =    sequence  . transformer(iterator   . next (   ))
}
