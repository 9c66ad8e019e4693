// Stand-in: Coil 3's hardware-bitmap device check under the minified name coil3.util.f_2: a is true on a device
// whose hardware bitmaps are known to be broken. This stand-in keeps no device list, so no device is blocked.
package coil3.util

object f_2 {
    @JvmField
    val a: Boolean = false
}
