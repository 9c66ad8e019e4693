// Stand-in: a provider of one value (javax.inject.Provider's get) under the invented name inject.ValueProvider.
package inject

interface ValueProvider<T> {
    fun get(): T
}
