/*
 * Shows a web page in a full-screen WebView with a back-arrow toolbar, taking the address from the
 * "url" intent extra. onCreate inflates the binding, wires the WebView to the activity's client
 * fields, starts loading, and then installs the toolbar as the action bar.
 */
package by.dorrinix.sm.feature.webview

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.ui.base.BaseActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.databinding.ActivityWebviewBinding
import docview.DocWebViewClient

class WebViewActivity : BaseActivity() {

    lateinit var webView: WebView

    lateinit var progressBar: ProgressBar

    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityWebviewBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            webView = it.webView
            webView.settings.javaScriptEnabled = true
            // webViewClient and webChromeClient are property initializers, so they already exist
            // when onCreate runs.
            webView.webViewClient = webViewClient
            webView.webChromeClient = webChromeClient
            // A missing extra becomes an empty string instead of null.
            webView.loadUrl(intent.getStringExtra("url").orEmpty())
            progressBar = it.progressBar
            toolbar = it.toolbar
        }
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's navigation icon reports android.R.id.home, so tapping it closes the
            // activity.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    val webViewClient = DocWebViewClient(1)

    val webChromeClient = WebViewProgressClient(this)

    companion object {
        const val INITIAL_STATE = 0
    }
}
