// Stand-in: Compose's slot-table inspection (the runtime's SlotTable, SlotReader and the composition a tooling
// inspector looks into) under the word-package name tooling. A small working table: each group takes five ints of
// `groups` (the fifth the group's first slot index in `slots`), a group holding a node marks it in its first int.
package tooling

class SlotLocation(val group: Int, val slot: Int?)

class SlotTableInspector(val composer: InspectedComposition)

class InspectedComposition(
    @JvmField val c: SlotTable,
    @JvmField val C: Boolean,
    private val recomposeScopes: List<Any?> = emptyList(),
) {
    /** The composition's current recompose scopes. */
    fun D(): List<Any?> = recomposeScopes
}

class SlotTable(
    /** Five ints per group. */
    @JvmField val groups: IntArray,
    /** Group count. */
    @JvmField val b: Int,
    @JvmField val slots: Array<Any?>,
    @JvmField val nodes: Array<Any?> = arrayOfNulls(b),
) {
    /** Opens a reader. */
    fun d(): SlotReader = SlotReader(this)
}

class SlotReader(private val table: SlotTable) {
    @JvmField val b: IntArray = table.groups
    /** Group count. */
    @JvmField val c: Int = table.b
    /** Slot count. */
    @JvmField val e: Int = table.slots.size

    var closed: Boolean = false
        private set

    /** Whether [group] holds a node. */
    fun l(group: Int): Boolean = (b[group * 5] and NODE_BIT) != 0

    fun n(group: Int): Any? = if (l(group)) table.nodes[group] else null

    /** The [index]th slot of [group]. */
    fun h(group: Int, index: Int): Any? = table.slots[b[group * 5 + 4] + index]

    /** Closes the reader. */
    fun c() {
        closed = true
    }

    companion object {
        const val NODE_BIT = 0x40000000

        /** The first slot index of [group]. */
        @JvmStatic
        fun slotStart(reader: SlotReader, group: Int): Int = reader.b[group * 5 + 4]
    }
}
