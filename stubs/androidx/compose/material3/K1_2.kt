// Stand-in for a minified library name: a Material 3 colour holder under androidx.compose.material3.K1_2: i the pair of
// colours (a the start, b the end) a transition moves between.
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

class K1_2(@JvmField val i: ColorPair) {
    class ColorPair(val a: Color, val b: Color)
}
