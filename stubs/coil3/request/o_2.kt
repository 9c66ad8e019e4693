// Stand-in: Coil 3's Options (the options a fetch or decode runs with) under the minified name coil3.request.o_2:
// its fields in Options' order, a context, b size, c scale, d precision, e diskCacheKey, f fileSystem, g/h/i the
// memory, disk and network cache policies, j extras; options is the real Options they make.
package coil3.request

import android.content.Context
import coil3.Extras
import coil3.j_2
import coil3.size.Precision
import coil3.size.Scale
import okio.FileSystem

class o_2(
    @JvmField val a: Context,
    @JvmField val b: W6.h,
    @JvmField val c: Scale,
    @JvmField val d: Precision,
    @JvmField val e: String?,
    @JvmField val f: FileSystem,
    @JvmField val g: CachePolicy,
    @JvmField val h: CachePolicy,
    @JvmField val i: CachePolicy,
    @JvmField val j: j_2,
) {
    val options: Options
        get() = Options(a, b.size, c, d, e, f, g, h, i, j.extras)
}

/** Options.getExtra: the extra under key, else the key's default. */
@Suppress("UNCHECKED_CAST")
fun <T> o_2.getExtraValue(key: Extras.Key<T>): T = (j.a[key] ?: key.default) as T
