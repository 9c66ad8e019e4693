// Stand-in: Coil 3's memory cache (RealMemoryCache, internal in Coil) under the minified name U6.c_2: made from its
// strong and weak parts, it is Coil's own MemoryCache built with that size in bytes, with weak references when a
// weak part is given.
package U6

import coil3.memory.MemoryCache

fun c_2(strong: f_2, weak: A8.f_2?): MemoryCache =
    MemoryCache.Builder()
        .maxSizeBytes(strong.a)
        .strongReferencesEnabled(true)
        .weakReferencesEnabled(weak != null)
        .build()
