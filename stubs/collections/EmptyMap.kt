// Stand-in: Kotlin's empty map object (kotlin.collections.EmptyMap, private there) under the word-package name
// collections.EmptyMap; it hands every call to emptyMap().
package collections

object EmptyMap : Map<Any?, Nothing> by emptyMap()
