// Stand-in: Koin's FactoryInstanceFactory (a new instance on every get) under the invented name
// app.factories.InstanceFactory.
package app.factories

typealias InstanceFactory<T> = org.koin.core.instance.FactoryInstanceFactory<T>
