package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras.Key

/**
 * Includes additional information to facilitate [ViewModel] creation.
 */
public abstract class CreationExtras internal constructor() {
    internal val extras = mutableMapOf<Key<*>, Any>()

    /**
     * Returns an element associated with the given key or `null` if there is no such element.
     */
    public abstract operator fun <T> get(key: Key<T>): T?


    public override fun equals(other: Any?): Boolean {
        // Equality and hash depend only on the stored map, so any two subclasses holding the same
        // entries compare equal.
        if (other !is CreationExtras) return false
        return extras == other.extras
    }

    public override fun hashCode(): Int {
        return extras.hashCode()
    }

    public override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
