// Stand-in: Kotlin's lazy(mode, initializer) (kotlin.LazyKt, JVM) under a minified holder name; the initializer
// gives an untyped value that the lazy hands out as the type its holder declares.
package util

object LazyJVM {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> lazyForMode(mode: LazyThreadSafetyMode, initializer: () -> Any): Lazy<T> =
        lazy(mode) { initializer() as T }
}
