// Stand-in: okhttp3.OkHttpClient.Builder under its minified name Lc.L_2, as a thin holder of the builder fields the
// app sets (x a timeout in milliseconds, l the cache, k the cookie jar) and a(interceptor); M_2(builder) builds the
// real OkHttpClient from them (the real client's constructor from a builder is internal).
package Lc

import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class L_2 {
    /** The read timeout in milliseconds (0: OkHttp's default). */
    @JvmField
    var x: Int = 0

    @JvmField
    var l: Cache? = null

    @JvmField
    var k: CookieJar = CookieJar.NO_COOKIES

    @JvmField
    val interceptors: MutableList<Interceptor> = ArrayList()

    /** Adds an application interceptor. */
    fun a(interceptor: Interceptor): L_2 = apply { interceptors.add(interceptor) }

    fun build(): OkHttpClient {
        val builder = OkHttpClient.Builder().cache(l).cookieJar(k)
        if (x > 0) builder.readTimeout(x.toLong(), TimeUnit.MILLISECONDS)
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }
}

/** The client built from the builder's fields. */
fun M_2(builder: L_2): OkHttpClient = builder.build()
