// Stand-in: kotlin.LazyThreadSafetyMode under the word-package name the auth interceptors import.
package lazy

typealias LazyMode = kotlin.LazyThreadSafetyMode
