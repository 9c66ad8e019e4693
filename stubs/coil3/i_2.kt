// Stand-in for a minified library name: Coil 3's ImageLoader builder options under coil3.i_2: a the extras set on the
// builder (by key).
package coil3

class i_2 {
    @JvmField
    val a: MutableMap<Extras.Key<*>, Any?> = LinkedHashMap()
}
