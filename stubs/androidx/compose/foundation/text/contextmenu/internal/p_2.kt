// Stand-in: Compose foundation's default dropdown context-menu provider under the minified name
// androidx.compose.foundation.text.contextmenu.internal.p_2: d(modifier, content) provides the dropdown's provider
// (provider.h.a, over its default content l_2.b) around the content, in a box of the modifier; c(provider, data,
// onDismiss, composer, changed), called only by R.ContentLambda's kind 5 (nothing selects that kind), shows no menu
// of its own.
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object p_2 {
    @Composable
    @JvmStatic
    fun d(modifier: Modifier, content: @Composable () -> Unit) {
        val provider = remember { d_2(l_2.b) }
        CompositionLocalProvider(androidx.compose.foundation.text.contextmenu.provider.h.a provides provider) {
            Box(modifier, propagateMinConstraints = true) {
                content()
            }
        }
    }

    @JvmStatic
    fun c(
        provider: androidx.compose.foundation.text.contextmenu.provider.b_2,
        data: androidx.compose.foundation.text.contextmenu.provider.f_2,
        onDismiss: Mb.a_2<*>,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
    ) {
    }
}
