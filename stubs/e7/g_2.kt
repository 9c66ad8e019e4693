// Stand-in: Kotlin's listOf under the minified name e7.g_2: v(items) is an immutable list of the items.
package e7

object g_2 {
    @JvmStatic
    fun <T> v(vararg items: T): List<T> = listOf(*items)
}
