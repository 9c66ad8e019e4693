// Stand-in for a minified library name: Compose runtime's StateObjectImpl under androidx.compose.runtime.snapshots.x_2:
// f(kind) whether the object was read in that kind of reader (1 composition, 4 snapshot flow).
package androidx.compose.runtime.snapshots

interface x_2 {
    fun f(kind: Int): Boolean
}
