// Stand-in: androidx.savedstate.SavedStateRegistry under the minified name savedstate.StateRegistry; a wrapper
// that hands each call to the real registry.
package savedstate

import androidx.savedstate.SavedStateRegistry

class StateRegistry(private val registry: SavedStateRegistry) {
    /**
     * The real AppCompatActivity registers its own provider under "androidx:appcompat" before any subclass runs;
     * that provider already saves the delegate's state, so a key that is taken keeps its first provider.
     */
    fun registerProvider(key: String, provider: SavedStateRegistry.SavedStateProvider) {
        if (registry.getSavedStateProvider(key) == null) {
            registry.registerSavedStateProvider(key, provider)
        }
    }
}
