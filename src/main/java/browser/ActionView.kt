package browser

import android.app.Activity

/** Opens [url] in the browser from this screen; nothing happens without a screen (a detached page). */
fun Activity?.launchActionView(url: String) {
    if (this != null) openUrl(this, url)
}
