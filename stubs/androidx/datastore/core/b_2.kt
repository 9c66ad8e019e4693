// Stand-in: DataStore's CorruptionHandler under the minified name androidx.datastore.core.b_2: a(exception) gives
// the value that replaces unreadable stored data.
package androidx.datastore.core

interface b_2 {
    fun a(e: CorruptionException): Any?
}
