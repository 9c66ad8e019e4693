// Stand-in: Coil 3's Extras under the minified name coil3.j_2, a wrapper of its map a (Extras' own constructor is
// private); extras is the real Extras built from that map.
package coil3

class j_2(@JvmField val a: Map<Extras.Key<*>, Any?>) {
    val extras: Extras
        get() {
            val builder = Extras.Builder()
            @Suppress("UNCHECKED_CAST")
            for ((key, value) in a) builder.set(key as Extras.Key<Any?>, value)
            return builder.build()
        }

    companion object {
        @JvmStatic
        fun of(extras: Extras): j_2 = j_2(extras.asMap())
    }
}
