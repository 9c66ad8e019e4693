package by.dorrinix.authentication.feature.base

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import app.ui.base.BaseActivity

/**
 * The back press of a screen; kind 4 is the app's BaseActivity, which closes the screen its own way (hides the
 * keyboard first). The other screens that register it finish.
 */
class AuthRedirectListener(private val kind: Int, private val activity: ComponentActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            4 -> (activity as BaseActivity).closeScreen()
            else -> activity.finish()
        }
    }
}
