/*
 * Wraps a Java class so that its primitive and boxed forms count as the same reference.
 */
package unnamed

internal class ClassReference(@JvmField val jClass: Class<*>) : TypedCallback<Any>, Delayable {
    /**
     * javaObjectType maps both int and Integer to Integer, so the two are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass.kotlin.javaObjectType == other.jClass.kotlin.javaObjectType
    override fun hashCode() = jClass.kotlin.javaObjectType.hashCode()
    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
