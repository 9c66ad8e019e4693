package navigation

import android.app.Activity
import android.content.Intent
import by.dorrinix.sm.feature.webview.WebViewActivity

/** Screens a screen opens by name. */
object Navigator {

    /** The executor's registration: the site's profile form in the web view (as the own profile's link opens it). */
    @JvmStatic
    fun openRegisterExecutor(activity: Activity) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", "https://service.example/profiles/create"))
    }
}
