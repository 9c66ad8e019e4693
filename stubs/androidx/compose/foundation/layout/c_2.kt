// Stand-in: Compose's size modifiers under the minified name androidx.compose.foundation.layout.c_2: a is
// Modifier.fillMaxWidth(), c Modifier.fillMaxSize(), b(modifier, dp) the modifier's height, j(modifier, dp) its width,
// l(modifier) its wrapContentHeight(), n(modifier) its fillMaxWidth(), f(modifier, dp) its size,
// m(modifier, mask) its wrapContentWidth() (mask 3: both arguments at their defaults).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun l(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    @JvmStatic
    fun n(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    @JvmStatic
    fun m(modifier: Modifier, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier = modifier.wrapContentWidth()

    @JvmStatic
    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun b(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun j(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun j(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

}
