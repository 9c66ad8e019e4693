// Stand-in: the injection Provider of a generated factory (javax.inject.Provider, as Dagger's factories hold their
// inputs) under the minified name xb.a_2: get() gives the provided instance.
package xb

fun interface a_2<T> {
    fun get(): T
}
