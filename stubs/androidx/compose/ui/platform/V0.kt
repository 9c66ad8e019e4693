// Stand-in: Compose UI's composition locals under the minified name androidx.compose.ui.platform.V0:
// p is LocalSoftwareKeyboardController.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal

object V0 {
    @JvmField
    val p: ProvidableCompositionLocal<SoftwareKeyboardController?> = LocalSoftwareKeyboardController
}
