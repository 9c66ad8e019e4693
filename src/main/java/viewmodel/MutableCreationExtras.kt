package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras.Key
import extras.EmptyExtras

/**
 * A map of key-values [CreationExtras] initialized with a copy of other [CreationExtras].
 */
public class MutableCreationExtras(initialExtras: CreationExtras = EmptyExtras.INSTANCE): CreationExtras() {
    init {
        // Copies the entries once, at construction, so later changes to initialExtras are not seen
        // here.
        extras.putAll(initialExtras.extras)
    }

    public override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
