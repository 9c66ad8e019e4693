package messages

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * A short message at the bottom of a screen, lifted by [bottomInset] (the navigation bar's height) so it stays
 * visible; [duration] 2 is a long message, any other value a short one.
 */
object MessageSnackbar {
    fun show(activity: Activity, messageRes: Int, bottomInset: Int, duration: Int) {
        val root: View = androidx.core.app.ActivityCompat.requireViewById(activity, android.R.id.content)
        val snackbar = Snackbar.make(root, messageRes, if (duration == 2) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
        val params = snackbar.view.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin += bottomInset
            snackbar.view.layoutParams = params
        }
        snackbar.show()
    }
}
