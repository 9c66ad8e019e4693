// Stand-in: Coil 3's ImageRequest under the minified name coil3.request.i_2, a wrapper of the real request with its
// fields under their minified names: a context, c target, e diskCacheKey, f fileSystem, j/k/l the memory, disk and
// network cache policies, q scale, r precision, s its extras, u its defaults (whose n are the defaults' extras).
package coil3.request

import coil3.j_2

class i_2(@JvmField val request: ImageRequest) {
    val a get() = request.context
    val c get() = request.target
    val e get() = request.diskCacheKey
    val f get() = request.fileSystem
    val j get() = request.memoryCachePolicy
    val k get() = request.diskCachePolicy
    val l get() = request.networkCachePolicy
    val q get() = request.scale
    val r get() = request.precision
    val s get() = j_2.of(request.extras)
    val u get() = Defaults(request.defaults)

    /** ImageRequest.Defaults: n is its extras. */
    class Defaults(@JvmField val defaults: ImageRequest.Defaults) {
        val n get() = j_2.of(defaults.extras)
    }
}
