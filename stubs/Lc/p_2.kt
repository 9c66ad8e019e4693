// Stand-in: okhttp3.CipherSuite's companion under its minified name Lc.p_2: p_2.b.c(javaName) is CipherSuite.forJavaName.
package Lc

import okhttp3.CipherSuite

class p_2 private constructor() {
    object Factory {
        fun c(javaName: String): CipherSuite = CipherSuite.forJavaName(javaName)
    }

    companion object {
        @JvmField
        val b = Factory
    }
}
