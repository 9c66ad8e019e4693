// Stand-in: Kotlin's collection helpers (kotlin.collections.CollectionsKt) under the minified name zb.o_2; each
// member hands the work to the standard library.
package zb

object o_2 {
    /** first */
    @JvmStatic
    fun <T> g0(items: Iterable<T>): T = items.first()

    /** firstOrNull */
    @JvmStatic
    fun <T> h0(items: List<T>): T? = items.firstOrNull()

    /** toList */
    @JvmStatic
    fun <T> M0(items: Iterable<T>): List<T> = items.toList()

    /** plus: the items of the first list, then those of the second. */
    @JvmStatic
    fun <T> w0(first: Collection<T>, second: Iterable<T>): List<T> = first + second
}
