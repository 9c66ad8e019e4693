// Stand-in: AppCompat's tint state sets (ThemeUtils) under the word name widget.Tints: states is the empty state set
// (it matches every state).
package widget

object Tints {
    @JvmField
    val states: IntArray = IntArray(0)
}
