// Stand-in for a minified library name: Compose foundation's text context-menu modifier node under
// androidx.compose.foundation.text.contextmenu.modifier.b_2: q adds the items to a menu builder, given the context.
package androidx.compose.foundation.text.contextmenu.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

class b_2(@JvmField val q: (Any?, Any?) -> Any?) : Modifier.Node(), CompositionLocalConsumerModifierNode
