/*
 * A Lazy that keeps the first successful result of its initializer, using double-checked locking
 * on a volatile field and locking on the given object or else on itself.
 */
package unnamed

import java.io.Serializable

internal class SynchronizedLazy<out T>(
    initializer: () -> T,
    lock: Any? = null
) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    /**
     * A sentinel marks the empty state, so null is a legal cached value.
     */
    @Volatile private var cachedValue: Any? = UNINITIALIZED_VALUE
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cachedValue
                // Checked again under the lock so a thread that waited does not rerun the
                // initializer; if the initializer throws, nothing is cached and the next read
                // tries again.
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== UNINITIALIZED_VALUE

    /**
     * Reads the cache without triggering initialization.
     */
    override fun toString(): String =
        if (cachedValue !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
