/*
 * Defines a context of keyed elements that can be looked up by key, folded over, reduced by
 * removing a key, and combined with another context. Each Element is itself a context that holds
 * only itself. get matches only its own key, fold applies the operation once, minusKey of its own
 * key gives EmptyScopedContext, and plus delegates to MediaSessionCompat.a.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat

interface ScopedContext {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun <E : Element> get(key: Key<E>): E?

    fun minusKey(key: Key<*>): ScopedContext

    operator fun plus(context: ScopedContext): ScopedContext

    interface Key<E : Element>

    interface Element : ScopedContext {
        val key: Key<*>

        /**
         * The unchecked cast depends on each Key<E> being used only by elements of type E.
         */
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        override fun minusKey(key: Key<*>): ScopedContext =
            if (this.key == key) EmptyScopedContext else this

        override fun plus(context: ScopedContext): ScopedContext =
            MediaSessionCompat.a(this, context)
    }
}
