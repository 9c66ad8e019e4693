/*
 * Shows AuthContent, given this activity, as the activity's whole Compose content, with the theme
 * applied before super.onCreate runs.
 */
package by.dorrinix.authentication.feature.auth_sheet

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity
import app.belverix.Themes

class AuthenticationSheetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Themes.applyTheme(this)

        super.onCreate(savedInstanceState)
        setContent {
            AuthContent(this@AuthenticationSheetActivity)
        }
    }
}
