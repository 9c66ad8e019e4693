// Stand-in: a factory of instances (a component provider's get) under the invented name suppliers.InstanceFactory.
package suppliers

interface InstanceFactory<T> {
    fun get(): T
}
