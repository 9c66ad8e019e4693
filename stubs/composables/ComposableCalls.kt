// Stand-in helper: shows a composable written in source form from a body that holds a composer but is no
// composable itself (the decompiled route contents of the auth sheet): invokeComposable(composer, changed) { ... }
// runs the composable lambda with that composer (ComposableInvoke calls its compiled form).
package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

fun invokeComposable(composer: m_2, changed: Int, content: @Composable () -> Unit) {
    ComposableInvoke.run(content, composer.composer, changed)
}

fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    ComposableInvoke.run(content, composer, changed)
}
