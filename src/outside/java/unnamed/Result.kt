/*
 * Stores results unboxed: a success is the value itself and a failure is a Failure wrapping the
 * exception, so every check is a type test on Any?.
 */
package unnamed

import java.io.Serializable

class Result<out T> : Serializable {

    class Failure(@JvmField val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean {
            return other is Failure && exception == other.exception
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }

        override fun toString(): String {
            return "Failure($exception)"
        }
    }

    companion object {

        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? {
            // Returns null for every success.
            return if (value is Failure) value.exception else null
        }

        @JvmStatic
        fun <T> success(value: T): Any? {
            return value
        }

        @JvmStatic
        fun isSuccess(value: Any?): Boolean {
            // Any value that is not a Failure counts as success, null included.
            return value !is Failure
        }

        @JvmStatic
        fun isFailure(value: Any?): Boolean {
            return value is Failure
        }

    }
}
