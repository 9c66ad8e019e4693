package app.image.transform

import W6.h
import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * A Coil image transformation (the `transformations(...)` of the app's image requests). equals, hashCode and
 * toString depend only on cacheKey and are final. The key must change with every parameter that affects the output.
 * Coil reads [cacheKey] and calls its suspending transform, which hands the work to [transform] with the size in the
 * form the app's transformations take ([h]).
 */
abstract class BitmapTransformation : Transformation() {
    final override fun equals(other: Any?) = this === other ||
        (other is BitmapTransformation && cacheKey() == other.cacheKey())

    final override fun hashCode() = cacheKey().hashCode()

    final override fun toString() = "${this::class.simpleName}(cacheKey=${cacheKey()})"

    abstract fun cacheKey(): String

    abstract fun transform(input: Bitmap, size: h): Bitmap

    override val cacheKey: String
        get() = cacheKey()

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = transform(input, h(size))
}
