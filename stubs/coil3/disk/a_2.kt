// Stand-in: Coil 3's DiskLruCache.Entry (internal there) under the minified name coil3.disk.a_2: g the editor that
// has it open (null when none), d the files an edit writes (one per value).
package coil3.disk

import okio.Path

class a_2(@JvmField val d: List<Path>) {
    @JvmField
    var g: Any? = null
}
