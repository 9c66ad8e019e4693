// Stand-in: Coil 3's HardwareBitmapService (internal in Coil) under the minified name coil3.util.e_2: a(size) tells
// whether a hardware bitmap may be decoded on the main thread for that size, b() whether on a worker thread now.
package coil3.util

interface e_2 {
    fun a(size: W6.h): Boolean

    fun b(): Boolean
}
