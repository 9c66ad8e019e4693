// Stand-in: a composable lambda of Compose foundation's context-menu area under the minified name
// androidx.compose.foundation.text.contextmenu.provider.e_2 (the compiled form, invoked with a composer and the
// changed flags): the content in a box of the modifier; the menu's state and provider ride along.
package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import composables.ComposableContent
import composables.invokeComposable

class e_2(
    private val modifier: Modifier,
    @JvmField val menuState: MutableState<*>,
    private val content: ComposableContent,
    @JvmField val menu: d_2,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        val body: @Composable () -> Unit = {
            Box(modifier, propagateMinConstraints = true) {
                @Suppress("UNCHECKED_CAST")
                (content as @Composable () -> Unit)()
            }
        }
        if (composer is m_2) invokeComposable(composer, 0, body) else invokeComposable(composer as Composer, 0, body)
    }
}
