/*
 * A select-builder contract that maps keys of type T to R, offering both a cached-lookup entry and
 * a direct get.
 */
package unnamed

interface CachedLookup<T, R: Any?> : SelectBuilderBase<R>, ParamFunction<T, R> {

    interface CachedLookupEntry<T, R : Any?> : SelectBuilderBase.SelectClauseBuilder<R>, ParamFunction<T, R>

    fun cachedLookup(): CachedLookupEntry<T, R>
    fun get(key: T): R
}
