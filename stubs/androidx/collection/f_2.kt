// Stand-in for a minified library name: androidx.collection's ArrayMap under androidx.collection.f_2 (the same class).
package androidx.collection

typealias f_2<K, V> = ArrayMap<K, V>
