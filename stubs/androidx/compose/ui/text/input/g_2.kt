// Stand-in: Compose's EditCommand under the minified name androidx.compose.ui.text.input.g_2: a applies the command
// to an editing buffer (h).
package androidx.compose.ui.text.input

interface g_2 {
    fun a(buffer: h)
}
