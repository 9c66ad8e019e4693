// Stand-in for a minified library name: a class R8 placed in Coil's OkHttp network package under the name
// coil3.network.okhttp.internal.c_2. Only its type is read: MultiComparator's kind 7 orders all of them equal.
package coil3.network.okhttp.internal

open class c_2
