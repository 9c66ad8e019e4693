/*
 * Builds the 3-D Secure challenge screen. SecureScreen collects the view model's challenge status
 * and passes it, with the page URL and the blocked-URL list, to ResultScreen, which shows a
 * WebView under a top bar. The WebView's chrome client and URL-intercept client write to two
 * remembered states, a load fraction and a spinner flag, and each change to them recomposes the
 * overlays drawn over the page. When the status becomes SUCCESS or FAIL, ResultScreen sets the
 * activity result and finishes the activity.
 */
@file:JvmName("Card3dsSecureScreenKt")
package by.dorrinix.payment.feature.card_3ds

import android.app.Activity
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import composables.invokeComposable
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import java.util.ArrayList

/**
 * The view model comes from Koin unless a caller passes one.
 */
@Composable
internal fun SecureScreen(
    url: String,
    blockedUrls: ArrayList<String>,
    viewModel: CardChallengeViewModel = koinViewModel(),
) {
    // Until the flow emits, status stays NOTHING, so the page loads and nothing finishes;
    // collection pauses while the lifecycle is below STARTED.
    val status by viewModel.statusFlow.collectAsStateWithLifecycle(initialValue = ChallengeResult.NOTHING)
    ResultScreen(
        url = url,
        blockedUrls = blockedUrls,
        result = status,
    )
}

/**
 * The 3-D Secure top bar's title and back icon as the compiled lambdas (R.f_2) that card_3ds.CardChallengeContent
 * (kinds 0 and 1, the bar of another version of this screen) puts in its TopAppBar and IconButton: the same title as
 * ResultScreen's bar, and Material's back arrow.
 */
@JvmField
val resultPreviewContent = R.f_2(-1851986275, { composer: androidx.compose.runtime.m_2, _: Any? ->
    invokeComposable(composer, 0) { Text(text = "Security") }
}, false)

@JvmField
val loadingPreviewContent = R.f_2(-1851986273, { composer: androidx.compose.runtime.m_2, _: Any? ->
    invokeComposable(composer, 0) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
}, false)

/**
 * The result check runs on every recomposition, so the activity result is set as soon as SUCCESS
 * or FAIL reaches this composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ResultScreen(
    url: String,
    blockedUrls: ArrayList<String>,
    result: ChallengeResult,
) {
    // The cast yields null when the context is not an Activity, and then no result is set and
    // nothing finishes.
    val context = LocalContext.current as? Activity
    when (result) {
        ChallengeResult.SUCCESS -> {
            // SUCCESS returns RESULT_OK to the caller, while FAIL returns RESULT_CANCELED.
            context?.setResult(Activity.RESULT_OK)
            context?.finish()
        }
        ChallengeResult.FAIL -> {
            context?.setResult(Activity.RESULT_CANCELED)
            context?.finish()
        }
        ChallengeResult.NOTHING -> Unit
    }

    // Both states are remembered so they survive recomposition; the two web clients below write to
    // them from WebView callbacks.
    val progress: MutableState<Float> = remember { mutableStateOf(0f) }
    val progressVisible = remember { mutableStateOf(false) }
    // The clients are rebuilt on each recomposition, but factory runs only once, so the WebView
    // keeps the pair from its first composition.
    val chromeClient = Card3dsChromeClient(progress)
    val urlInterceptClient = Card3dsUrlInterceptClient(blockedUrls, progress, progressVisible)
    Scaffold(
        topBar = { TopAppBar(title = { Text(text = "Security") }) },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = 2131100796))
                    .padding(innerPadding)
            ) {
                AndroidView(
                    factory = {
                        WebView(it).apply {
                            webChromeClient = chromeClient
                            webViewClient = urlInterceptClient
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                )
                            // Clears history and the in-memory cache before the first load;
                            // passing false leaves disk cache files in place.
                            clearHistory()
                            clearCache(false)
                            // Scripts run, but DOM storage, file and content access, and the zoom
                            // controls are off.
                            settings.apply {
                                domStorageEnabled = false
                                cacheMode = WebSettings.LOAD_DEFAULT
                                allowContentAccess = false
                                allowFileAccess = false
                                javaScriptEnabled = true
                                builtInZoomControls = false
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { it.loadUrl(url) },
                )

                // The bar shows only between empty and done. For example, 45 gives 0.45 and the
                // bar shows, 100 gives 1.0 and hides it, and 0, which is also set on a blocked
                // URL, hides it.
                if (progress.value > 0f && progress.value < 1.0f) {
                    LinearProgressIndicator(
                        progress = { progress.value },
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = 2131099838),
                    )
                }

                // The spinner depends only on progressVisible, which the URL-intercept client
                // clears when it blocks a navigation.
                if (progressVisible.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxHeight().align(Alignment.Center),
                        color = colorResource(id = 2131100745)
                    )
                }
            }
        }
    )
}
