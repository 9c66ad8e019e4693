/*
 * Picks one acceptance rule by the kind fixed at construction, so each instance handles a single
 * input type: a B_2 value, a Bitmap, a ByteArray, a ByteBuffer or a Drawable. For B_2 input it
 * compares the c field with a fixed string and returns null to decline. The raw-object kinds
 * always return a fetcher.
 */
package image.fetch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil3.B_2
import coil3.request.o_2
import coil3.w_2
import collections.CollectionUtils
import java.nio.ByteBuffer

class CoilFetcherFactory(private val kind: Int) : FetcherFactory {

    /**
     * data is cast without a check, so it must match the type for this kind or a
     * ClassCastException is thrown. Kinds 1, 2, 3 and 6 never return null.
     */
    override fun create(data: Any, options: o_2, imageLoader: w_2): Fetcher? {
        return when (kind) {
            0 -> {
                val uri = data as B_2
                if (uri.c == "file" &&
                    CollectionUtils.firstOrNull(coil3.o_2.h(uri)) == "android_asset"
                ) UriFetcher(uri, options, 0) else null
            }
            1 -> {
                val bitmap = data as Bitmap
                ObjectFetcher(bitmap, options, 0)
            }
            2 -> {
                val bytes = data as ByteArray
                ObjectFetcher(bytes, options, 1)
            }
            3 -> {
                val byteBuffer = data as ByteBuffer
                ObjectFetcher(byteBuffer, options, 2)
            }
            4 -> {
                val uri = data as B_2
                if (uri.c == "content") ContentUriFetcher(uri, options) else null
            }
            5 -> {
                val uri = data as B_2
                if (uri.c == "data") UriFetcher(uri, options, 1) else null
            }
            6 -> {
                val draw = data as Drawable
                ObjectFetcher(draw, options, 3)
            }
            7 -> {
                val uri = data as B_2
                // Accepts c equal to "file" or null only when e is non-null, then excludes the
                // case kind 0 takes. For example, a "file" value whose first element from
                // coil3.o_2.h is "android_asset" gets a fetcher from kind 0 and null here.
                if ((
                    (uri.c == "file") ||
                    (null == uri.c)
                ) &&
                    uri.e != null
                ) {
                    // Asset URIs are left to the asset fetcher.
                    if (!(uri.c == "file" &&
                            CollectionUtils.firstOrNull(coil3.o_2.h(uri)) == "android_asset")
                    ) UriFetcher(uri, options, 2) else null
                } else null
            }
            8 -> {
                val uri = data as B_2
                if (uri.c == "jar:file") UriFetcher(uri, options, 3) else null
            }
            else -> {
                val uri = data as B_2
                if (uri.c == "android.resource") UriFetcher(uri, options, 4) else null
            }
        }
    }
}
