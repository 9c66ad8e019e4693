// Stand-in: Coil 3's RealImageLoader (internal in Coil) under the minified name coil3.w_2: a real ImageLoader that
// hands every call to the loader it wraps.
package coil3

class w_2(@JvmField val loader: ImageLoader) : ImageLoader by loader
