// Stand-in: okio's class-path file system (ResourceFileSystem, internal in okio) under the minified name hd.f_2: c is
// the class loader whose resources it reads, d the system file system the roots are opened on; f is the root path
// ("/") each jar root is mounted at. Nothing in the app makes one (SwitchedSupplier kind 10 lists its roots).
package hd

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class f_2(@JvmField val c: ClassLoader, @JvmField val d: FileSystem) {
    companion object {
        @JvmField
        val f: Path = "/".toPath()
    }
}
