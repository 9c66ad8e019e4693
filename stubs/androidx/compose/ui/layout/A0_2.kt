// Stand-in: Compose's SubcomposeSlotReusePolicy.SlotIdsSet (its constructor is internal there) under the minified
// name androidx.compose.ui.layout.A0_2, as a small working class: a the ordered set of slot ids (Slots: b the
// elements, c each entry's link to the next index in bits 31 to 61 with 0x7fffffff ending the chain, e the first
// index, Int.MAX_VALUE when empty); add, remove.
package androidx.compose.ui.layout

class A0_2 {
    class Slots {
        @JvmField var b: Array<Any?> = arrayOfNulls(16)
        @JvmField var c: LongArray = LongArray(16)
        @JvmField var e: Int = Int.MAX_VALUE
        @JvmField var size: Int = 0
        private var last: Int = Int.MAX_VALUE

        fun add(slotId: Any?) {
            if (size == b.size) {
                b = b.copyOf(size * 2)
                c = c.copyOf(size * 2)
            }
            val index = size++
            b[index] = slotId
            c[index] = 0x7fffffffL shl 31
            if (last == Int.MAX_VALUE) e = index else c[last] = index.toLong() shl 31
            last = index
        }

        fun remove(slotId: Any?): Boolean {
            var previous = Int.MAX_VALUE
            var index = e
            while (index != Int.MAX_VALUE) {
                val next = ((c[index] shr 31) and 0x7fffffffL).toInt()
                if (b[index] == slotId) {
                    if (previous == Int.MAX_VALUE) e = next else c[previous] = next.toLong() shl 31
                    if (last == index) last = previous
                    b[index] = null
                    return true
                }
                previous = index
                index = next
            }
            return false
        }
    }

    @JvmField val a = Slots()

    fun add(slotId: Any?) = a.add(slotId)

    fun remove(slotId: Any?): Boolean = a.remove(slotId)
}
