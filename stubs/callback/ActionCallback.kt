// Stand-in: Kotlin's Function0 (an initializer that gives a value) under the word-package name the auth
// interceptors' lazy providers implement.
package callback

typealias ActionCallback = () -> Any
