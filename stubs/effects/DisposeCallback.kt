// Stand-in: Compose's DisposableEffectResult of several effects R8 merged, under the word-package name
// effects.DisposeCallback: dispose() releases what the effect of that kind registered (the stand-in holders register
// nothing, so it only marks the effect disposed).
package effects

import androidx.compose.runtime.DisposableEffectResult

class DisposeCallback(val kind: Int, val target: Any?) : DisposableEffectResult {
    var disposed: Boolean = false
        private set

    override fun dispose() {
        disposed = true
    }
}
