// Stand-in: Kotlin metadata's string table (ProtoBuf.StringTable, in kotlin-reflect) under the minified name gc.L_2,
// a wrapper: l(index) is getString(index).
package gc

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class L_2(@JvmField val table: ProtoBuf.StringTable) {
    fun l(index: Int): String = table.getString(index)
}
