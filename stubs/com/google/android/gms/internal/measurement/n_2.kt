// Stand-in for a minified library name: a value of Play services measurement's small script interpreter under
// com.google.android.gms.internal.measurement.n_2 (Play services is not served here); K is undefined.
package com.google.android.gms.internal.measurement

interface n_2 {
    companion object {
        @JvmField
        val K: n_2 = Undefined
    }

    private object Undefined : n_2 {
        override fun toString(): String = "undefined"
    }
}
