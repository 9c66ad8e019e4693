// Stand-in: Compose foundation's text context-menu item under the word-package name menu.ContextMenuItem: a label and
// the action run with the open menu session when it is clicked.
package menu

import androidx.compose.foundation.text.contextmenu.provider.b_2

class ContextMenuItem(
    val key: Any,
    val label: String,
    val onClick: (b_2) -> Unit,
)
