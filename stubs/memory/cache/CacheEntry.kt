// Stand-in: Coil's memory cache values under the word name memory.cache.CacheEntry: the strong cache's (the image, its
// extras and its size in bytes) and the weak cache's (a weak reference to the image, the extras, the size).
package memory.cache

import coil3.Image
import java.lang.ref.WeakReference

class CacheEntry private constructor(
    @JvmField val reference: WeakReference<Image>,
    private val strong: Image?,
    @JvmField val extras: Map<*, *>,
    @JvmField val size: Long,
) {
    constructor(image: Image, extras: Map<*, *>, size: Long) : this(WeakReference(image), image, extras, size)

    constructor(reference: WeakReference<Image>, extras: Map<*, *>, size: Long) : this(reference, null, extras, size)

    /** The image: held by a strong entry, or while the weak reference lasts. */
    val image: Image?
        get() = strong ?: reference.get()
}
