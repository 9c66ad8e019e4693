/*
 * Shows AdultRestrictionScreen as an activity's entire Compose content, after the theme and a
 * window background resource are applied before super.onCreate runs.
 */
package by.dorrinix.authentication.feature.adult_restriction

import android.os.Bundle
import androidx.activity.compose.setContent
import app.belverix.Themes
import app.dispatch4.g_2

class AdultRestrictionActivity : g_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Themes.applyTheme(this)
        window.setBackgroundDrawableResource(2131100795)
        super.onCreate(savedInstanceState)
        setContent {
            AdultRestrictionScreen()
        }
    }
}
