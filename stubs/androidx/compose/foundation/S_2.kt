// Stand-in for a minified library name: a Compose foundation modifier node that reads composition locals under
// androidx.compose.foundation.S_2.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

abstract class S_2 : Modifier.Node(), CompositionLocalConsumerModifierNode
