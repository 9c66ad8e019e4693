// Stand-in for a minified library name: the lifecycle library's CreationExtras.Empty (no extras) under the invented
// name extras.EmptyExtras, as the app's own viewmodel.CreationExtras.
package extras

import androidx.lifecycle.viewmodel.CreationExtras.Key

object EmptyExtras {
    @JvmField
    val INSTANCE: viewmodel.CreationExtras = object : viewmodel.CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
