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

    /** reversed */
    @JvmStatic
    fun <T> a0(items: Iterable<T>): List<T> = items.reversed()

    /** joinToString; the mask tells which of the later arguments fall back to their defaults (62: all of them) */
    @JvmStatic
    fun <T> o0(
        items: Iterable<T>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        defaultsMask: Int,
    ): String = items.joinToString(
        separator,
        if (defaultsMask and 4 != 0 || prefix == null) "" else prefix,
        if (defaultsMask and 8 != 0 || postfix == null) "" else postfix,
        transform = if (defaultsMask and 32 != 0) null else transform,
    )
    /** plus: the items of the first list, then those of the second. */
    fun <T> w0(first: Collection<T>, second: Iterable<T>): List<T> = first + second
}
