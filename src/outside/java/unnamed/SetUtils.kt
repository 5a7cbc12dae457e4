/*
 * Makes identity-based sets and, when the object is first initialised, looks up an executor method
 * by reflection.
 */
package unnamed

import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

object SetUtils {
    fun <E> newIdentitySet(expectedSize: Int): Set<E> {
        // Membership uses reference identity, so equal but distinct objects are separate elements;
        // expectedSize only sizes the backing map.
        return Collections.newSetFromMap(
            IdentityHashMap<E, Boolean>(expectedSize)
        )
    }

    init {
        // lookup only; a missing method is ignored
        try {
            val methodParameters = arrayOf<Class<*>>(java.lang.Boolean.TYPE)
            ScheduledThreadPoolExecutor::class.java
                .getMethod("setRemoveOnCancelPolicy", *methodParameters)
        } catch (t: Throwable) {
        }
    }
}
