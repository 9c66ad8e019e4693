// Stand-in for a minified library name: the measurement script interpreter's require function
// (com.google.android.gms.internal.measurement.q4_2; see n_2), which looks modules up in its registry.
package com.google.android.gms.internal.measurement

class q4_2(val registry: p2) : n_2 {
    fun require(name: String): Any? = registry.a[name]
}
