/*
 * Declared contravariant in T, so a ResponseCallback<Any> accepts results of any type.
 */
package unnamed

/**
 * Result callback: onSuccess receives the T value, and onError receives the failure.
 */
interface ResponseCallback<in T> {
    fun onSuccess(value: T)
    fun onError(t: Throwable)
}
