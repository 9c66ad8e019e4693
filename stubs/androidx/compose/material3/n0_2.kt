// Stand-in for a minified library name: a Material 3 sheet drag-handle node under androidx.compose.material3.n0_2: A
// its height (d() a Dp), z its shape (null takes the theme's), y its colour.
package androidx.compose.material3

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

class n0_2(@JvmField var A: DpValue, @JvmField var z: A1_2.ShapeOutline? = null) :
    Modifier.Node(), CompositionLocalConsumerModifierNode {
    @JvmField var y: Any? = null

    fun interface DpValue {
        fun d(): Any?
    }
}
