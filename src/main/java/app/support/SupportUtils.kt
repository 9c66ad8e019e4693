package app.support

import android.util.Log

/** Small helpers of the support screens' code: logging; the text context menu's provider. */
object SupportUtils {
    /** An error line in the log under [tag]. */
    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** The text context menu's dropdown provider over [content] (the menu's content), kept in the composition. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun rememberMenuDataProvider(content: R.f_2): androidx.compose.foundation.text.contextmenu.provider.d_2 =
        androidx.compose.runtime.remember(content) {
            androidx.compose.foundation.text.contextmenu.provider.d_2(content)
        }
}
