// Stand-in for a minified library name: androidx.collection's ArraySet under its minified name g_2.
package androidx.collection

typealias g_2<E> = ArraySet<E>
