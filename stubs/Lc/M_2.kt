// Stand-in: okhttp3.OkHttpClient under its minified name Lc.M_2. The real class under this name.
package Lc

typealias M_2 = okhttp3.OkHttpClient
