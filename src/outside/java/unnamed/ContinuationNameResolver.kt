/*
 * Finds the Java module name of a continuation's class through reflection, so it runs on runtimes
 * with or without modules. The three reflective methods are resolved on the first call and cached.
 * If any of those lookups fails, the shared empty sentinel is cached instead, and every later call
 * returns null without retrying.
 */
package unnamed

import java.lang.reflect.Method

object ContinuationNameResolver {

    private class ModuleCache(
            val getModuleMethod: Method?,
            val getDescriptorMethod: Method?,
            val getNameMethod: Method?
    )

    private val empty = ModuleCache(null, null, null)
    private var cache: ModuleCache? = null

    fun getModuleName(continuation: BaseContinuation): String? {
        val cache = this.cache ?: run {
            try {
                ModuleCache(
                        Class::class.java.getDeclaredMethod("getModule"),
                        continuation
                                .javaClass.classLoader.loadClass("java.lang.Module")
                                .getDeclaredMethod("getDescriptor"),
                        continuation
                                .javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                                .getDeclaredMethod("name")
                )
            } catch (e: Exception) {
                empty
            }.also { this.cache = it }
        }

        // Identity check against the sentinel. A class in an unnamed module has a null descriptor,
        // so the chain ends in null there too.
        return if (cache === empty) null
        else (cache.getModuleMethod?.invoke(continuation.javaClass)
                ?.let { module -> cache.getDescriptorMethod?.invoke(module) }
                ?.let { descriptor -> cache.getNameMethod?.invoke(descriptor) }
                as? String)
    }
}
