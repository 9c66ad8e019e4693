// Stand-in helper: OkHttp's CacheControl constructor, which OkHttp 4 keeps private (its public way in is
// CacheControl.parse of OkHttp Headers); app.utils.CommonUtils parses its own Headers into the same fields and
// builds the value through this (the constructor, by reflection).
package okhttp3

private val constructor by lazy {
    CacheControl::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        String::class.java,
    ).apply { isAccessible = true }
}

fun newCacheControl(
    noCache: Boolean,
    noStore: Boolean,
    maxAgeSeconds: Int,
    sMaxAgeSeconds: Int,
    isPrivate: Boolean,
    isPublic: Boolean,
    mustRevalidate: Boolean,
    maxStaleSeconds: Int,
    minFreshSeconds: Int,
    onlyIfCached: Boolean,
    noTransform: Boolean,
    immutable: Boolean,
    headerValue: String?,
): CacheControl = constructor.newInstance(
    noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds,
    minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue,
)
