package docview

import android.webkit.WebViewClient

/**
 * The document viewer's client. Kind 0 is the only one in use: pages, links included, open
 * inside the web view instead of in another app.
 */
class DocWebViewClient(val kind: Int) : WebViewClient()
