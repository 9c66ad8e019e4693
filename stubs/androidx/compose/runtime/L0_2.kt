// Stand-in for a minified library name: Compose runtime's slot-table helpers under androidx.compose.runtime.L0_2:
// c(groups, group) is the group's first slot index (the fifth of its five ints).
package androidx.compose.runtime

object L0_2 {
    @JvmStatic
    fun c(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}
