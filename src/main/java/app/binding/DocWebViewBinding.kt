package app.binding

import android.webkit.WebView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout doc_web_view: the root itself is the WebView.
 */
class DocWebViewBinding(
    private val rootView: WebView,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot(): WebView = rootView
}
