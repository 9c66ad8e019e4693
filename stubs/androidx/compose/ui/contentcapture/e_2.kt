// Stand-in: Compose's content-capture manager (internal to Compose) under the minified name
// androidx.compose.ui.contentcapture.e_2, with the state its posted change check reads: a the view, k() whether
// capture is on and k the time base, l the ids captured last (a packed set: a its metadata words, b the ids), j()
// the nodes now on screen, d the events to send and d(nodes) the pass that records them, m(node, previous) the
// appear pass and m its last tree, h the channel told of new events, r() the send, n whether a check is pending.
// Nothing in the app builds one.
package androidx.compose.ui.contentcapture

import androidx.compose.ui.platform.G_2

open class e_2(@JvmField val a: G_2) {
    class PackedIds(@JvmField val a: LongArray, @JvmField val b: IntArray)

    class Nodes(private val ids: Set<Int>) {
        fun a(id: Int): Boolean = id in ids
    }

    fun interface Signal {
        fun q(value: Any)
    }

    @JvmField
    var k: Long = 0L

    @JvmField
    var l: PackedIds = PackedIds(longArrayOf(-0x7f7f7f7f7f7f7f81L, -1L), IntArray(8))

    @JvmField
    val d: MutableList<f_2> = ArrayList()

    @JvmField
    var m: Any? = null

    @JvmField
    var h: Signal = Signal { }

    @JvmField
    var n: Boolean = false

    open fun k(): Boolean = false

    open fun j(): Nodes = Nodes(emptySet())

    open fun d(nodes: Nodes) {}

    open fun m(node: Any?, previous: Any?) {}

    open fun r() {}
}
