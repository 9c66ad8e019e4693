// Stand-in for a minified library name: javax.inject's Provider as Dagger-generated Firebase factories use it
// (get() makes the dependency) under the invented name di.Source.
package di

fun interface Source<T> {
    fun get(): T
}
