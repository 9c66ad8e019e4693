// Stand-in for a minified library name: Coil 3's ImageRequest.Defaults under coil3.request.f_2: the loader's default
// request options in the order the loader builder copies them (a to m), then the extras (n); o is the default set.
package coil3.request

class f_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
    @JvmField val n: Any?,
) {
    companion object {
        @JvmField
        val o: f_2 = f_2(null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
