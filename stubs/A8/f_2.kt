// Stand-in: Coil 3's weak-reference memory cache (internal in Coil) under the minified name A8.f_2; made with R8's
// merged-class kind. It marks that the memory cache built by U6.c_2 keeps weak references too.
package A8

class f_2(@Suppress("unused") val kind: Int)
