/*
 * Wraps a name as a context element stored under the companion Key; two instances are equal
 * exactly when their names match.
 */
package unnamed

class CoroutineName(name: String): AbstractContextElement(Key) {

    var name: String? = name
        private set

    override fun toString(): String = "CoroutineName(${name})"

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is CoroutineName && name == other.name)
    }

    override fun hashCode(): Int = name.hashCode()
    companion object Key : ScopedContext.ContextKey<CoroutineName>
}
