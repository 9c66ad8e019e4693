// Stand-in: Kotlin metadata's qualified-name table (ProtoBuf.QualifiedNameTable, in kotlin-reflect) under the
// minified name gc.K_2, a wrapper: l(index) is getQualifiedName(index), whose p() is its short name's index in the
// string table, n() its kind (CLASS, PACKAGE, LOCAL) and o() its parent's index (-1 at the top).
package gc

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class K_2(@JvmField val table: ProtoBuf.QualifiedNameTable) {
    fun l(index: Int): Name = Name(table.getQualifiedName(index))

    class Name(@JvmField val name: ProtoBuf.QualifiedNameTable.QualifiedName) {
        fun p(): Int = name.shortName

        fun n(): ProtoBuf.QualifiedNameTable.QualifiedName.Kind? = name.kind

        fun o(): Int = name.parentQualifiedName
    }
}
