// Stand-in: kotlin.Lazy under the minified name lang.LazyValue; hands its value to a real Lazy.
package lang

class LazyValue<out T>(private val lazy: Lazy<T>) : Lazy<T> by lazy
