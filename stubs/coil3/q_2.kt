// Stand-in for a minified library name: Coil 3's RealImageLoader.Options under coil3.q_2: the context, request
// defaults, lazy memory cache, disk cache and event listener, and the components; it is also the real ImageLoader those
// options build (a thin adapter over ImageLoader.Builder with Coil's defaults).
package coil3

import android.content.Context

class q_2(
    val context: Context,
    val requestDefaults: coil3.request.f_2,
    val memoryCacheLazy: Lazy<Any?>,
    val diskCacheLazy: Lazy<Any?>,
    val eventListenerLazy: Lazy<Any?>,
    val componentRegistry: d_2,
) : ImageLoader by ImageLoader.Builder(context).build()
