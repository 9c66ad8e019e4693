/*
 * Guards navigation in the 3-D Secure WebView against a list of blocked URLs. It shares the
 * progress fraction and the spinner flag with ResultScreen, so a blocked load also clears its
 * overlays. Any URL that contains no listed entry goes to WebViewClient's default handling.
 */
package by.dorrinix.payment.feature.card_3ds

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import java.util.ArrayList

internal class Card3dsUrlInterceptClient(
    _blockedUrls: ArrayList<String>,
    _progress: MutableState<Float>,
    _visible: MutableState<Boolean>,
) : WebViewClient() {

    private val blockedUrls = _blockedUrls
    private val progress = _progress
    private val visible = _visible

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url: String = request.url.toString()
        Xe.d_2.a.a("ShouldOverrideUrlLoading = $url")
        // Matching uses containment, not equality: an entry matches any URL that includes it, and
        // the first match ends the loop.
        blockedUrls
            .forEach { blockedUrl ->
                if (request.url.toString().contains(blockedUrl)) {
                    progress.value = 0f
                    visible.value = false
                    // Returning true stops the WebView from loading the URL. A match also resets the
                    // bar and hides the spinner.
                    return true
                }
            }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
