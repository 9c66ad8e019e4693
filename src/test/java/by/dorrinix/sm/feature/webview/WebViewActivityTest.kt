/*
 * Opens the web view screen with and without a url extra and checks three things: what it loads,
 * that JavaScript is on, and how the progress bar follows the chrome client's progress. Progress
 * is driven by calling onProgressChanged directly, since the shadow WebView only records the url
 * it is given.
 */
package by.dorrinix.sm.feature.webview

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import core.CoreModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * A profile: the customer profile's "create a profile" opens the web view screen with the page's url,
 * the way ProfileCustomerFragment.openCreateProfile starts it. The screens take their scope from the app's Koin.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private fun open(url: String?): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        // A null url leaves the extra out, which the no-url test relies on.
        if (url != null) intent.putExtra("url", url)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCreateProfilePageLoadsAndItsProgressBarGoesWhenLoaded() {
        val activity = open("https://service.example/profiles/create")
        assertTrue(activity.webView.settings.javaScriptEnabled)
        // lastLoadedUrl is what the shadow recorded from loadUrl, so this checks that the extra
        // reached the WebView unchanged.
        assertEquals("https://service.example/profiles/create", shadowOf(activity.webView).lastLoadedUrl)

        // 40 stands for any partial load: the bar stays visible and shows that value.
        activity.webChromeClient.onProgressChanged(activity.webView, 40)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        assertEquals(40, activity.progressBar.progress)
        // At 100 the bar is GONE rather than INVISIBLE, so it no longer takes space in the layout.
        activity.webChromeClient.onProgressChanged(activity.webView, 100)
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun withNoUrlAnEmptyPageIsLoaded() {
        // Even without the extra the screen calls loadUrl, with an empty string.
        assertEquals("", shadowOf(open(null).webView).lastLoadedUrl)
    }
}
