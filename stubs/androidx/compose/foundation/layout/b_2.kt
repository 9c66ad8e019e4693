// Stand-in: Compose's padding modifiers under the minified name androidx.compose.foundation.layout.b_2:
// j(modifier, start, top, end, bottom, mask) is Modifier.padding(start, top, end, bottom) with the masked sides
// (bits 1, 2, 4, 8 for start, top, end, bottom) at their default 0.dp; e() the full-width modifier a sheet's
// outer box starts from; f(modifier, values) Modifier.padding(values).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    fun e(): Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun f(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)

    @JvmStatic
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}
