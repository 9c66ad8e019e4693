// Stand-in for a minified library name: Compose foundation's TextContextMenuSession under
// androidx.compose.foundation.text.contextmenu.provider.b_2: the open menu, which close() dismisses.
package androidx.compose.foundation.text.contextmenu.provider

interface b_2 {
    fun close()
}
