/*
 * Pairs an image with an extras map; equality and hash compare both fields by content, so two
 * separately built values can be equal.
 */
package memory.cache

import coil3.Image
import coil3.util.i_2

class CacheValue(
    val image: Image,
    extras: Map<Any, Any>,
) {

    val extras: Map<Any, Any> = i_2.i(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue &&
            image == other.image &&
            extras == other.extras
    }

    override fun hashCode() = 31 * image.hashCode() + extras.hashCode()

    override fun toString() = "Value(image=$image, extras=$extras)"
}
