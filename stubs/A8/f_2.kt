// Stand-in: Coil 3's weak-reference memory cache (internal in Coil) under the minified name A8.f_2; made with R8's
// merged-class kind. It marks that the memory cache built by U6.c_2 keeps weak references too. The same name also
// stands for the result of the runtime's persistent map node (O.l_2.u): the new node in c, the size change in b.
package A8

class f_2(@Suppress("unused") val kind: Int) {
    @JvmField var c: Any? = null
    @JvmField var b: Int = 0

    constructor(node: Any?, sizeChange: Int) : this(0) {
        c = node
        b = sizeChange
    }
}
