/*
 * A key made of a string plus an extras map; equality and hash use both, so the same string with
 * different extras gives a distinct key.
 */
package memory.cache

import coil3.util.i_2

class CacheKey(
    val key: String,
    extras: Map<Any, Any>,
) {

    val extras: Map<Any, Any> = i_2.i(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey &&
            key == other.key &&
            extras == other.extras
    }

    override fun hashCode() = 31 * key.hashCode() + extras.hashCode()

    override fun toString() = "Key(key=$key, extras=$extras)"
}
