package unnamed

class CoroutineName protected constructor(): AbstractContextElement(Key) {

    var name: String? = null
        private set

    /**
     * Prints "CoroutineName(null)" while name is unset.
     */
    override fun toString(): String = "CoroutineName(${name})"

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is CoroutineName && name == other.name)
    }

    /**
     * Null name hashes to 0, consistent with equals for two unnamed instances.
     */
    override fun hashCode(): Int = name.hashCode()
    companion object Key : ScopedContext.ContextKey<CoroutineName>
}
