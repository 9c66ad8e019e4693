/*
 * Hosts the SMS validation Compose screen in an activity, applying the app theme before the base
 * onCreate and then setting the screen as its content.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.os.Bundle

import androidx.activity.compose.setContent

import app.ui.base.BaseActivity

import app.belverix.Themes

class SmsValidationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Themes.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContent {
            SmsValidationScreen(null, null, androidx.compose.runtime.r_2.of(androidx.compose.runtime.currentComposer), 0)
        }
    }
}
