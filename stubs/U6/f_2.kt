// Stand-in: Coil 3's strong-reference memory cache (internal in Coil) under the minified name U6.f_2: its size in
// bytes (a) and the weak cache evicted entries go to (b); U6.c_2 builds the real cache from them.
package U6

class f_2(@JvmField val a: Long, @JvmField val b: A8.f_2?)
