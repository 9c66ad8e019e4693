// Stand-in: Compose's saveable-state classes under the word-package name saveable: SaveRegistry (canBeSaved, a thin
// adapter over a real SaveableStateRegistry; null is always savable) and SaveableEntry, a rememberSaveable entry (its
// registry, saver and value).
package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

class SaveRegistry(val registry: SaveableStateRegistry) {
    fun canBeSaved(value: Any?): Boolean = value == null || registry.canBeSaved(value)
}

class SaveableEntry(
    var registry: SaveRegistry?,
    var saver: Saver,
    var value: Any?,
) {
    fun interface Saver {
        fun save(entry: SaveableEntry, value: Any): Any?
    }
}
