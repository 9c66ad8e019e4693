// Stand-in: Coil 3's extras getters (coil3.ExtrasKt.getExtra) under the minified name coil3.o_2: e reads a request's
// extra (its own, else its defaults', else the key's default), f an Options' extra (its own, else the key's default).
package coil3

import coil3.request.getExtraValue

object o_2 {
    @JvmStatic
    fun <T> e(request: coil3.request.i_2, key: Extras.Key<T>): T = request.request.getExtra(key)

    @JvmStatic
    fun <T> f(options: coil3.request.o_2, key: Extras.Key<T>): T = options.getExtraValue(key)
}
