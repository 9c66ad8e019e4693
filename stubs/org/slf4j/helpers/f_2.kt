// Stand-in: a class of R8-merged static library helpers under the minified name org.slf4j.helpers.f_2.
// k: Koin's getKoin for a component (the global Koin, as Koin's ComponentCallbacks.getKoin gives it);
// d: the sign-in SDK's logging switch, set once at start; i: Material's close icon (Icons.Filled.Close); a(enabled,
// onBack, composer, changed, defaults): activity-compose's BackHandler (composables.BackCalls).
package org.slf4j.helpers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import di.Injector
import org.koin.mp.KoinPlatformTools

object f_2 {
    @JvmField
    var d: Boolean = false

    @JvmStatic
    fun k(@Suppress("UNUSED_PARAMETER") component: Any): Injector = Injector(KoinPlatformTools.defaultContext().get())

    @JvmStatic
    fun i(): ImageVector = Icons.Filled.Close

    @JvmStatic
    fun a(enabled: Boolean, onBack: () -> Any?, composer: androidx.compose.runtime.m_2, changed: Int, defaults: Int) {
        composables.BackCalls.backHandler(enabled, onBack, composer, defaults)
    }
}
