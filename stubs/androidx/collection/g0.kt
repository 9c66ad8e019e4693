// Stand-in for a minified library name: androidx.collection's SimpleArrayMap under androidx.collection.g0 (the same
// class).
package androidx.collection

typealias g0<K, V> = SimpleArrayMap<K, V>
