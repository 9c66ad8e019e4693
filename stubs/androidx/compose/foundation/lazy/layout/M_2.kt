// Stand-in for a minified library name: Compose foundation's lazy-list item provider under
// androidx.compose.foundation.lazy.layout.M_2: the list's interval content, its key-to-index map and the item scope.
package androidx.compose.foundation.lazy.layout

class M_2(
    val intervalContent: lazylist.ListIntervalContent,
    val keyIndexMap: Map<Any?, Int>,
    val itemScope: lazylist.ListItemScope,
) {
    val itemCount: Int get() = intervalContent.itemCount

    /** An item's content composed for [index] (only R.ContentLambda's kind 3 calls it; nothing selects that kind). */
    fun d(index: Any?, content: R.f_2, composer: androidx.compose.runtime.m_2, changed: Int) {
        content.invoke(index, composer, changed)
    }
}
