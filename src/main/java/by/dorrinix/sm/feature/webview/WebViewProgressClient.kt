package by.dorrinix.sm.feature.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web view screen's chrome client: shows the page's loading progress in the screen's progress bar and
 * hides the bar once the page has loaded.
 */
class WebViewProgressClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val progressBar = activity.progressBar
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
