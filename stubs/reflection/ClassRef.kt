// Stand-in: Kotlin's KClass under the word name reflection.ClassRef (the same interface).
package reflection

typealias ClassRef = kotlin.reflect.KClass<*>
