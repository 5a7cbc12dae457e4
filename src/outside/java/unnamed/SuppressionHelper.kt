/*
 * Attaches one throwable to another as suppressed through reflection, so it has an effect only
 * where Throwable exposes addSuppressed.
 */
package unnamed

import java.lang.reflect.Method

open class SuppressionHelper {

    open fun suppressException(cause: Throwable, exception: Throwable) {
            // When the method is absent the call does nothing; exceptions thrown by invoke
            // propagate.
            val method = SuppressedMethodHolder.addSuppressedMethod ?: return
            method.invoke(cause, exception)
        }


    open fun defaultRandom(): kotlin.random.Random = DefaultSuppressionStrategy()

    /**
     * The nested object is initialized on first use, so the reflective lookup runs once.
     */
    private object SuppressedMethodHolder {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
