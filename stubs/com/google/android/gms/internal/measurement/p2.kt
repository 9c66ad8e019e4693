// Stand-in for a minified library name: the measurement script interpreter's module registry
// (com.google.android.gms.internal.measurement.p2; see n_2): a maps module names to modules.
package com.google.android.gms.internal.measurement

class p2(val kind: Int) {
    @JvmField
    val a: HashMap<String, Any?> = HashMap()
}
