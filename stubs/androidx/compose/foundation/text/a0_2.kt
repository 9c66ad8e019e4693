// Stand-in for a library composable Compose keeps internal: the text field's root box (CoreTextFieldRootBox) under
// androidx.compose.foundation.text.a0_2.e(modifier, manager, content, composer, changed): a Box that passes its
// minimum constraints to the content (an R.f_2); the context menu area Compose puts around it is internal there.
package androidx.compose.foundation.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.selection.i0_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import composables.invokeComposable

object a0_2 {
    @JvmStatic
    fun e(modifier: Modifier, @Suppress("UNUSED_PARAMETER") manager: i0_2, content: R.f_2, composer: m_2, changed: Int) {
        invokeComposable(composer, 0) {
            Box(modifier, propagateMinConstraints = true) {
                content.invoke(currentComposer, 0)
            }
        }
    }

    /**
     * h(manager, composer, changed): another of the text field's internal composables, taking only the selection
     * manager, as the restart lambda R8 merged into app.di.DispatchFunction (kind 9) calls it. No caller makes that
     * kind (the served library runs its own), and i0_2 is a small holder, not Compose's manager: it draws nothing.
     */
    @JvmStatic
    fun h(@Suppress("UNUSED_PARAMETER") manager: i0_2, @Suppress("UNUSED_PARAMETER") composer: m_2,
          @Suppress("UNUSED_PARAMETER") changed: Int) {
    }
}
