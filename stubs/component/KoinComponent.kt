// Stand-in: Koin's KoinComponent (org.koin.core.component.KoinComponent) under the word-package name the auth
// interceptors import; the same interface.
package component

typealias KoinComponent = org.koin.core.component.KoinComponent
