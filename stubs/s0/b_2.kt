// Stand-in: Compose's brush span state (a ShaderBrush with the size it is drawn at) under the minified name s0.b_2:
// a is the brush (its c the shader it made), c the size as a state (a U.e_2). Nothing in the app makes one
// (SwitchedSupplier kind 17 reads it).
package s0

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.r_2

class b_2(@JvmField val a: r_2, @JvmField val c: MutableState<Any?>)
