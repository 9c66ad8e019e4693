// Stand-in: Android's SparseArray (values by int key, with an initial capacity) under the word name
// containers.IndexedArray.
package containers

typealias IndexedArray = android.util.SparseArray<Any?>
