// Stand-in: Kotlin's KClass under the minified name Sb.d_2 (a type alias).
package Sb

typealias d_2<T> = kotlin.reflect.KClass<T>
