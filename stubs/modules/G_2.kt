// Stand-in: Compose's SpanStyle under the minified name modules.G_2, with the font fields the span typeface handler
// (gestures.A_2's last kind) reads: f the family, c the weight, d the style and e the synthesis (boxed, a their int
// value); each may be absent.
package modules

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.q_2
import androidx.compose.ui.text.font.r_2

class G_2(
    @JvmField val f: FontFamily?,
    @JvmField val c: FontWeight?,
    @JvmField val d: q_2?,
    @JvmField val e: r_2?,
)
