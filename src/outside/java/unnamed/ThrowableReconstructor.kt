package unnamed

import java.lang.reflect.Constructor

/**
 * Creates a new throwable from [e] through the held constructor; [arity] selects
 * which arguments the constructor takes. Returns null when creation fails.
 */
class ThrowableReconstructor(val arity: Int, val constructor: Any?) : AbstractFunctionWithArity<Throwable?>(1),
    ParamFunction<Throwable, Throwable?> {
    override fun invoke(e: Throwable): Throwable? {
        // Arity 0 passes message and cause, 1 the cause only, 2 the message only, 3 nothing. Arity
        // 2 and 3 attach e through initCause.
        return when (arity) {
            // runCatching turns a mismatched constructor or a failing initCause into null.
            0 -> runCatching {
                (constructor as Constructor<*>).newInstance(e.message, e) as Throwable
            }.getOrNull()
            1 -> runCatching {
                (constructor as Constructor<*>).newInstance(e) as Throwable
            }.getOrNull()
            2 -> runCatching {
                ((constructor as Constructor<*>).newInstance(e.message) as Throwable).apply {
                    initCause(e)
                }
            }.getOrNull()
            3 -> runCatching {
                ((constructor as Constructor<*>).newInstance() as Throwable).apply {
                    initCause(e)
                }
            }.getOrNull()
            else -> throw NullPointerException()
        }
    }
}
