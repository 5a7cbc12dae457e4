package android.support.v4.media.session

import android.os.Bundle
import android.util.Log

/**
 * Small helpers that the code calls under this one name (a code shrinker merged them here): each
 * overload does what its call sites need.
 */
object MediaSessionCompat {
    /** Debug log with the caller's class as tag. */
    @JvmStatic
    fun a(caller: Any?, message: String, throwable: Throwable?, mask: Int) {
        Log.d(caller?.javaClass?.simpleName ?: "Taldavo", message, throwable)
    }

    /** Copies analytics parameters into a bundle. */
    @JvmStatic
    fun a(bundle: Bundle, params: Map<String, Any>) {
        for ((key, value) in params) bundle.putString(key, value.toString())
    }
}
