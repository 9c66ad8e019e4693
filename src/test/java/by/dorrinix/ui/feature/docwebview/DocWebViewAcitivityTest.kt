package by.dorrinix.ui.feature.docwebview

import android.content.Intent
import android.webkit.WebView
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocWebViewAcitivityTest {

    private fun open(url: String?): WebView {
        val intent = Intent(RuntimeEnvironment.getApplication(), DocWebViewAcitivity::class.java)
        if (url != null) intent.putExtra("DocWebViewAcitivity.URL_TO_SHOW", url)
        val activity = Robolectric.buildActivity(DocWebViewAcitivity::class.java, intent).setup().get()
        return activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
    }

    /**
     * A document opens in the web view through the Google Docs viewer (DocWebViewFactory gives the binding,
     * the web view and the URL extra), its URL encoded as the viewer's query parameter.
     */
    @Test
    fun theDocumentOpensInTheDocsViewerWithItsUrlEncoded() {
        val webView = open("https://files.example/a doc.pdf?x=1&y=2")
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(
            "https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Ffiles.example%2Fa%20doc.pdf%3Fx%3D1%26y%3D2",
            shadowOf(webView).lastLoadedUrl
        )
    }

    @Test
    fun withNoUrlTheViewerIsOpenedWithAnEmptyOne() {
        assertEquals("https://docs.google.com/gview?embedded=true&url=", shadowOf(open(null)).lastLoadedUrl)
    }
}
