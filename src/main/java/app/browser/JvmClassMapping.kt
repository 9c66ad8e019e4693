package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web page in the browser. */
object JvmClassMapping {
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
