/*
 * Reads ParcelLeaf.observedLocal whenever modifier locals change and calls onChanged only when the
 * value differs from the last one seen.
 */
package app.di

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

class LocalObserverModifier(
    private val onChanged: (Any?) -> Unit
) : ModifierLocalConsumer {

    /**
     * Starts as null, so a first reading of null raises no callback.
     */
    private var cachedValue: Any? = null

    override fun onModifierLocalsChanged(scope: ModifierLocalReadScope) {
        with(scope) {
            val value = ParcelLeaf.observedLocal.current
            if (value != cachedValue) {
                cachedValue = value
                onChanged(value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalObserverModifier) return false
        // Compares callback identity, so a new lambda instance makes an unequal modifier.
        return other.onChanged === onChanged
    }

    override fun hashCode(): Int {
        return onChanged.hashCode()
    }
}
