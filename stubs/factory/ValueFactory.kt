// Stand-in for a minified library name: Firebase's Lazy (a value made once, on the first read of value) under the
// invented name factory.ValueFactory.
package factory

class ValueFactory<T>(initializer: () -> T) {
    val value: T by lazy(initializer)
}
