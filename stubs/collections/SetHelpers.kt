// Stand-in for a minified library name: Kotlin's setOf(element) under the invented name collections.SetHelpers.
package collections

object SetHelpers {
    @JvmStatic
    fun <T> singletonSetOf(element: T): Set<T> = java.util.Collections.singleton(element)
}
