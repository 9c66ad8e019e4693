// Stand-in: androidx.lifecycle's ViewModelStoreOwner under the minified name g0: L0() is its viewModelStore;
// of(owner) gives a real owner this name (the owner's default creation extras stay reachable).
package androidx.lifecycle

interface g0 : ViewModelStoreOwner {
    fun L0(): ViewModelStore = viewModelStore

    /** The owner this one stands for (the real one, whose default factory and extras Koin reads). */
    val owner: ViewModelStoreOwner
        get() = this

    private class Of(override val owner: ViewModelStoreOwner) : g0, ViewModelStoreOwner by owner

    companion object {
        @JvmStatic
        fun of(owner: ViewModelStoreOwner): g0 = owner as? g0 ?: Of(owner)
    }
}
