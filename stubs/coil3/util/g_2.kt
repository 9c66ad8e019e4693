// Stand-in: Coil 3's ImmutableHardwareBitmapService under the minified name coil3.util.g_2: hardware bitmaps are
// always allowed, or never, as it was made.
package coil3.util

class g_2(private val allowHardware: Boolean) : e_2 {
    override fun a(size: W6.h): Boolean = allowHardware

    override fun b(): Boolean = allowHardware
}
