// Stand-in for a minified library name: Material 3's DraggableAnchors under androidx.compose.material3.internal.T_2:
// the anchor positions by value.
package androidx.compose.material3.internal

class T_2<T>(val anchors: Map<T, Float>) {
    fun positionOf(value: T): Float = anchors[value] ?: Float.NaN

    fun hasAnchorFor(value: T): Boolean = anchors.containsKey(value)
}
