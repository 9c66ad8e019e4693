// Stand-in: kotlin.Lazy under the word-package name the auth interceptors import.
package lazy

typealias Lazy<T> = kotlin.Lazy<T>
