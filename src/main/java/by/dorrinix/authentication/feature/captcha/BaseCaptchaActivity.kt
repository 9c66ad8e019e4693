package by.dorrinix.authentication.feature.captcha

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity
import systembars.SystemBars

/**
 * The captcha screens' base (GoogleCaptchaActivity's; not in the tree): the captcha screen for the backend's request
 * the intent carries ("CAPTCHA_REQUIRED_MODEL"), as HuaweiCaptchaActivity shows it.
 */
abstract class BaseCaptchaActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        SystemBars.enable(this)
        super.onCreate(savedInstanceState)
        setContent {
            CaptchaScreen()
        }
    }
}
