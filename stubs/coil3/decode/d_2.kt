// Stand-in: a Coil 3 decode helper under the minified name coil3.decode.d_2: it holds an image source, and b(helper)
// is that source's file (Coil's ImageSource.file(), which copies a streamed source to a file first). Nothing in the
// app makes one (SwitchedSupplier kind 5 reads it).
package coil3.decode

import okio.Path

class d_2(@JvmField val source: ImageSource) {
    companion object {
        @JvmStatic
        fun b(helper: d_2): Path = helper.source.file()
    }
}
