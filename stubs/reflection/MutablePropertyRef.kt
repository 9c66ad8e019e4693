// Stand-in: Kotlin's KMutableProperty1 under the word name reflection.MutablePropertyRef (the same interface).
package reflection

typealias MutablePropertyRef = kotlin.reflect.KMutableProperty1<*, *>
