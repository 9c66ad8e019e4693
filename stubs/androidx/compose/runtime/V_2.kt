// Stand-in: the class of the composer's empty-slot value (Composer.Empty) under the minified name
// androidx.compose.runtime.V_2; its one instance is l_2.a.
package androidx.compose.runtime

class V_2 internal constructor() {
    override fun toString(): String = "Empty"
}
