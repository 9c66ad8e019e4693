// Stand-in for a minified library name: Koin's Koin (the container of the definitions) under the invented name
// di.DependencyContainer.
package di

typealias DependencyContainer = org.koin.core.Koin
