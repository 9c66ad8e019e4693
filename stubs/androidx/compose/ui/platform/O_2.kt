// Stand-in: the owner-level measure-and-layout task of Compose (internal to Compose) under the minified name
// androidx.compose.ui.platform.O_2: d the view it lays out, n() the semantics check that follows, L whether the task
// is posted. Nothing in the app builds one.
package androidx.compose.ui.platform

open class O_2(@JvmField val d: G_2) {
    @JvmField
    var L: Boolean = false

    open fun n() {}
}
