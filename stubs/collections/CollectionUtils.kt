// Stand-in: Kotlin's collection helpers (kotlin.collections CollectionsKt) under the word-package name
// collections.CollectionUtils.
package collections

object CollectionUtils {
    @JvmStatic
    fun <T> plus(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    /** Removes from [list] every element for which [predicate] answers true; true when any was removed. */
    @JvmStatic
    fun <T> removeAll(predicate: (T) -> Any?, list: MutableList<T>): Boolean = list.removeAll { predicate(it) == true }

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
