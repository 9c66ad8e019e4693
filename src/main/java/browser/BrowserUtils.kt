package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser; nothing happens when no app can show it. */
fun openUrl(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (ignored: ActivityNotFoundException) {
    }
}

/** Opens [url] in the browser from this context. */
@JvmName("openUrlFrom")
fun Context.openUrl(url: String) = openUrl(this, url)

/** The same call for callers that name its holder. */
object BrowserUtils {
    @JvmStatic
    fun openUrl(context: Context, url: String) = browser.openUrl(context, url)
}
