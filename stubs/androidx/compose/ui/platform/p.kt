// Stand-in: Compose's LocalSoftwareKeyboardController under the minified name androidx.compose.ui.platform.p (the
// composition local of the keyboard's controller).
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal

val p: ProvidableCompositionLocal<SoftwareKeyboardController?> = LocalSoftwareKeyboardController
