// Stand-in: the class of the composer's empty-slot value (Composer.Empty) under the minified name
// androidx.compose.runtime.V_2; its one instance is l_2.a. V_2.c is neverEqualPolicy.
package androidx.compose.runtime

class V_2 internal constructor() {
    override fun toString(): String = "Empty"

    companion object {
        /** The snapshot policy R8 keeps here: neverEqualPolicy (every write counts as a change). */
        @JvmField
        val c: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
    }
}
