// Stand-in: Compose's LazyLayoutItemProvider under the minified name androidx.compose.foundation.lazy.layout.s_2:
// b the content type of the item a slot id stands for (null when it has none).
package androidx.compose.foundation.lazy.layout

interface s_2 {
    fun b(slotId: Any?): Any?
}
