// Stand-in (VK's tracer, not served): the tracer's state under the minified name ru.ok.tracer.lite.f_2: a its
// configuration (providers of the library token and of the upload URL), b the app context, c the app token
// provider (lazy), d the library's build info (lazy, a b_2).
package ru.ok.tracer.lite

import android.content.Context

class f_2(
    @JvmField val a: Configuration,
    @JvmField val b: Context,
    @JvmField val c: Lazy<*>,
    @JvmField val d: Lazy<*>,
) {
    class Configuration(@JvmField val libTokenProvider: Any?, @JvmField val apiUrlProvider: Any?)
}
