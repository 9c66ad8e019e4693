/*
 * Feeds WebView load progress into a Compose state that the 3-D Secure screen reads, scaling the 0
 * to 100 percentage to a fraction, so 45 becomes 0.45.
 */
package by.dorrinix.payment.feature.card_3ds

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class Card3dsChromeClient(progress: MutableState<Float>) : WebChromeClient() {

    private val progress = progress

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        Xe.d_2.a.a("Progress = $newProgress")
        progress.value = newProgress.toFloat() / 100f
    }
}
