// Stand-in: one content-capture event of Compose (internal to Compose) under the minified name
// androidx.compose.ui.contentcapture.f_2: the node id, the time, the kind (g_2) and the structure it carries.
package androidx.compose.ui.contentcapture

class f_2(@JvmField val a: Int, @JvmField val b: Long, @JvmField val c: g_2, @JvmField val d: Any?)
