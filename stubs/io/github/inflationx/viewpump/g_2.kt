// Stand-in: ViewPump (io.github.inflationx.viewpump) built from a list of interceptors, under the minified name g_2;
// holds the real ViewPump that its builder makes.
package io.github.inflationx.viewpump

class g_2(interceptors: List<Interceptor>) {
    val viewPump: ViewPump = ViewPump.builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
}
