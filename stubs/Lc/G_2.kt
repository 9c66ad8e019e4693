// Stand-in: okhttp3.Interceptor under its minified name Lc.G_2 (the real interface).
package Lc

typealias G_2 = okhttp3.Interceptor
