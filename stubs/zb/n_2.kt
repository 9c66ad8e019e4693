// Stand-in: Kotlin's array helpers (kotlin.collections.ArraysKt) under the minified name zb.n_2; each member hands the
// work to the standard library.
package zb

object n_2 {
    /** contains: whether the element is one of the array's */
    @JvmStatic
    fun <T> O(element: T, array: Array<out T>): Boolean = array.contains(element)
}
