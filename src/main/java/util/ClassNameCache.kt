/*
 * Caches each KClass's Java binary name in a shared concurrent map, computing it on first lookup
 * and returning the stored string afterward.
 */
package util

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    @JvmField
    val cache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun KClass<*>.getCachedName(): String {
        var name = cache[this]
        if (name == null) {
            name = this.java.name
            cache[this] = name
        }
        return name
    }
}
