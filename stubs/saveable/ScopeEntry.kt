// Stand-in: one child's saveable-state registry of Compose's SaveableStateHolder under the word-package name
// saveable.ScopeEntry, a thin wrapper over the real registry: save() is its performSave (values by key).
package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

class ScopeEntry(@JvmField val registry: SaveableStateRegistry) {
    fun save(): Map<String, List<Any?>> = registry.performSave()
}
