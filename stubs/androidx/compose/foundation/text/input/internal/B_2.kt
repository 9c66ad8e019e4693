// Stand-in for a minified library name: Compose foundation's text field editing session under
// androidx.compose.foundation.text.input.internal.B_2: a(command) applies an edit command (g_2) to its buffer (h).
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.text.input.g_2
import androidx.compose.ui.text.input.h

class B_2(@JvmField val buffer: h) {
    fun a(command: g_2) = command.a(buffer)
}
