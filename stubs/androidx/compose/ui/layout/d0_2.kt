// Stand-in for a minified library name: Compose UI's pinnable-container local under androidx.compose.ui.layout.d0_2:
// a is LocalPinnableContainer.
package androidx.compose.ui.layout

object d0_2 {
    @JvmField
    val a = LocalPinnableContainer
}
