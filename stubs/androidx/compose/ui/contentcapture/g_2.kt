// Stand-in: the kinds of Compose's content-capture events under the minified name
// androidx.compose.ui.contentcapture.g_2.
package androidx.compose.ui.contentcapture

enum class g_2 {
    VIEW_APPEAR,
    VIEW_DISAPPEAR,
}
