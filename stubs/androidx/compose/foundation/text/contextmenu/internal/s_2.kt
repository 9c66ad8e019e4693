// Stand-in: a composable lambda of Compose foundation's default context-menu providers under the minified name
// androidx.compose.foundation.text.contextmenu.internal.s_2 (the compiled form, invoked with the composer and the
// changed flags): the content in a box of the modifier whose layout coordinates go into [coordinatesState], the
// anchor the menus ask for; the menu provider and the coordinates' reader ride along.
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import composables.invokeComposable

class s_2(
    private val modifier: Modifier,
    private val coordinatesState: MutableState<*>,
    private val content: @Composable () -> Unit,
    @JvmField val menu: d_2?,
    @JvmField val coordinates: () -> LayoutCoordinates?,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer, 0) {
            @Suppress("UNCHECKED_CAST")
            val state = coordinatesState as MutableState<Any?>
            Box(modifier.onGloballyPositioned { state.value = it }, propagateMinConstraints = true) {
                content()
            }
        }
    }
}
