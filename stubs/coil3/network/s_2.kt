// Stand-in for a minified library name: Coil's NetworkHeaders (names, lower-case, to their values) under its
// minified name s_2.
package coil3.network

class s_2(@JvmField val a: Map<String, List<String>>) {
    operator fun get(name: String): String? = a[name.lowercase()]?.lastOrNull()
}
