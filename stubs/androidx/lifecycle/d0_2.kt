// Stand-in: androidx.lifecycle's ViewModelProvider.Factory under the minified name androidx.lifecycle.d0_2: c is its
// create(modelClass, extras), for the app's view models (b0_2).
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

interface d0_2 : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    fun c(modelClass: Class<*>, extras: CreationExtras): b0_2 = create(modelClass as Class<ViewModel>, extras) as b0_2
}
