/*
 * Shows the splash screen in Compose, building the splash view model from its factory with saved
 * state and passing its openMainScreen to SplashScreen.
 */
package by.dorrinix.sm.feature.splash

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android 11 and newer, the status bar gets dark icons for a light background; older
        // versions keep their default appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        }
        setContent {
            val viewModel: SplashViewModel = getViewModel<SplashViewModel.Factory>()
                .value
                .createWithSavedState(this)
            SplashScreen(viewModel::openMainScreen)
        }
    }
}
