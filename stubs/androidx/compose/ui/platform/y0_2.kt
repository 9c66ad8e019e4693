// Stand-in for a minified library name: Compose's AndroidUriHandler under androidx.compose.ui.platform.y0_2, a thin
// wrapper: a(uri) opens the URI (an unopenable one throws IllegalArgumentException, as the real handler does).
package androidx.compose.ui.platform

import android.content.Context

class y0_2(context: Context) : UriHandler by AndroidUriHandler(context) {
    fun a(uri: String) = openUri(uri)
}
