// Stand-in: a text selection's context-menu item under the minified name
// androidx.compose.foundation.text.selection.w_2: the action, the context it runs in, the menu state and the anchor
// position it was made with (ComposeCallbacks kind 2 builds it).
package androidx.compose.foundation.text.selection

import actions.ContextAction
import android.content.Context
import position.PositionProvider

class w_2(
    @JvmField val action: ContextAction,
    @JvmField val context: Context,
    @JvmField val state: y_2,
    @JvmField val position: PositionProvider
)
