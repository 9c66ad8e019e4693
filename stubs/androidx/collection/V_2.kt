// Stand-in: androidx.collection's ObjectIntMapKt under the minified name androidx.collection.V_2: a the shared empty
// map (emptyObjectIntMap).
package androidx.collection

object V_2 {
    @JvmField
    val a: ObjectIntMap<Any?> = emptyObjectIntMap()
}
