// Stand-in for a minified library name: javax.inject's Provider as Firebase components use it (get() makes the
// value) under the invented name providers.Provider.
package providers

interface Provider {
    fun get(): Any
}
