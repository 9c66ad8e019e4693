// Stand-in: Compose's LayoutDirection under the word-package name unit.Direction (an enum of its own, so Java can name
// it); toCompose() is the real value.
package unit

enum class Direction {
    Ltr,
    Rtl;

    fun toCompose(): androidx.compose.ui.unit.LayoutDirection =
        if (this == Ltr) androidx.compose.ui.unit.LayoutDirection.Ltr else androidx.compose.ui.unit.LayoutDirection.Rtl
}
