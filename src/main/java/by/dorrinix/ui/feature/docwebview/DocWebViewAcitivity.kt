/*
 * Shows a remote document inside a WebView by routing its URL through the Google Docs viewer. The
 * binding, the WebView and the URL each come lazily from DocWebViewFactory, told apart by the
 * index passed in. onCreate sets the content view, configures the WebView and loads the viewer
 * page.
 */
package by.dorrinix.ui.feature.docwebview

import app.binding.DocWebViewBinding

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView

import compat.TypeCallable
import docview.DocWebViewClient
import app.docview.DocWebViewFactory

class DocWebViewAcitivity : TypeCallable() {
  // ==================== Fields ====================
  @JvmField val binding = lazy(DocWebViewFactory(this, 0))
  private val webView by lazy(DocWebViewFactory(this, 1))
  private val urlToLoad by lazy(DocWebViewFactory(this, 2))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The content view is set before the WebView is configured and given a URL.
    setContentView((binding.value as DocWebViewBinding).root)
    (webView as WebView).apply {
      // Wide viewport with overview mode starts the page zoomed out to fit the screen width, and
      // zoom support lets the user enlarge it again.
      settings.apply {
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        domStorageEnabled = true
        setSupportZoom(true)
      }
      webViewClient = DocWebViewClient(0)
      // The document URL is passed as a query parameter, so it has to be encoded
      loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(urlToLoad as String)}")
    }
  }
}
