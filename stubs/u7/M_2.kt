// Stand-in: Firebase's component Provider (com.google.firebase.inject.Provider) under its minified name u7.M_2: get()
// gives the provided instance.
package u7

interface M_2 {
    fun get(): Any
}
