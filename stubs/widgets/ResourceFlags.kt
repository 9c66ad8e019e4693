// Stand-in: AppCompat's VectorEnabledTintResources flag under the minified name widgets.ResourceFlags; reads the
// real AppCompatDelegate setting.
package widgets

import androidx.appcompat.app.AppCompatDelegate

object ResourceFlags {
    @JvmStatic
    val value: Boolean
        get() = AppCompatDelegate.isCompatVectorFromResourcesEnabled()
}
