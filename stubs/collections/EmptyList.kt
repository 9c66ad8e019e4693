// Stand-in: Kotlin's empty list object (kotlin.collections.EmptyList, internal there) under the word-package name
// collections.EmptyList; it hands every call to emptyList().
package collections

object EmptyList : List<Nothing> by emptyList()
