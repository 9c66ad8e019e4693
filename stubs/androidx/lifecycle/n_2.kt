// Stand-in: androidx.lifecycle's HasDefaultViewModelProviderFactory as the app reads it, under the minified name
// androidx.lifecycle.n_2: l0() is the owner's default creation extras (the app's viewmodel.CreationExtras).
package androidx.lifecycle

interface n_2 {
    fun l0(): viewmodel.CreationExtras
}
