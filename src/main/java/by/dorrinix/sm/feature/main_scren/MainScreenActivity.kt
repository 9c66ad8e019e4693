/*
 * Hosts the main screen. On creation it asks for dark status-bar icons, inflates the drawer layout
 * through a DrawerMenuController and, if the result is a ComposeView, fills it with MainScaffold
 * inside MyApp. The controller is built with this activity, refreshes its menu on every resume and
 * is detached on destroy.
 */
package by.dorrinix.sm.feature.main_scren

import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.compose.ui.platform.ComposeView
import app.ui.base.BaseActivity
import drawer.DrawerBinding
import by.dorrinix.sm.ui.DrawerMenuController

class MainScreenActivity : BaseActivity() {

    @JvmField
    val screenDelegate = DrawerMenuController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // WindowInsetsController exists only from API 30, so older devices keep the default bar
        // appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.window.insetsController?.setSystemBarsAppearance(
                APPEARANCE_LIGHT_STATUS_BARS, // the flag to set
                APPEARANCE_LIGHT_STATUS_BARS  // the mask of which flags to affect
            )
        }


        val binding = DrawerBinding.inflate(layoutInflater)
        val view = screenDelegate.inflateLayout(
            2131558443,
            binding
        )
        // If the inflated view is not a ComposeView, the cast yields null and no Compose content
        // is set.
        val composeView = view as? ComposeView

        composeView?.apply {
            setContent {
                MyApp {
                    MainScaffold()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        screenDelegate.detach()
    }

    override fun onResume() {
        super.onResume()
        screenDelegate.refreshMenu()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
