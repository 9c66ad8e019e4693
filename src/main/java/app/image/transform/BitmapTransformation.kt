package app.image.transform

import W6.h
import android.graphics.Bitmap

/**
 * equals, hashCode and toString depend only on cacheKey and are final. The key must change with
 * every parameter that affects the output.
 */
abstract class BitmapTransformation {
    final override fun equals(other: Any?) = this === other ||
        (other is BitmapTransformation && cacheKey() == other.cacheKey())

    final override fun hashCode() = cacheKey().hashCode()

    final override fun toString() = "${this::class.simpleName}(cacheKey=${cacheKey()})"

    abstract fun cacheKey(): String

    abstract fun transform(input: Bitmap, size: h): Bitmap
}
