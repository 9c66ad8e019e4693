// Stand-in for a library class kotlinx.coroutines keeps internal: the Mutex's waiting continuation with its owner
// under the invented name app.coroutines.sync.ParcelNode (a the continuation, b the owner it locks for).
package app.coroutines.sync

class ParcelNode(@JvmField val a: Any?, @JvmField val b: Any?)
