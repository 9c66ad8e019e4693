/*
 * Calls SystemBars.enable before super.onCreate, then sets CaptchaScreen as the whole Compose
 * content of the activity.
 */
package by.dorrinix.authentication.feature.captcha

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity
import systembars.SystemBars

class HuaweiCaptchaActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        SystemBars.enable(this)
        super.onCreate(savedInstanceState)

        setContent {
            CaptchaScreen()
        }
    }
}
