// Stand-in: okhttp3.TlsVersion's companion under its minified name Lc.b_2: d(javaName) is TlsVersion.forJavaName.
package Lc

import okhttp3.TlsVersion

object b_2 {
    @JvmStatic
    fun d(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}
