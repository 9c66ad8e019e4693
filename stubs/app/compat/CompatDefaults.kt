// Stand-in: AppCompatDelegate's static defaults under the minified name app.compat.CompatDefaults: touching it
// turns on vector drawables from resources for every screen, as the real AppCompatDelegate call does.
package app.compat

import androidx.appcompat.app.AppCompatDelegate

object CompatDefaults {
    @JvmField
    val instance: Any = this

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    @JvmStatic
    fun refresh() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
