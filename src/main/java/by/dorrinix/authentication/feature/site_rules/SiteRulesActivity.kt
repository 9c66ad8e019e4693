/*
 * Hosts the site rules Compose screen in an activity whose back action finishes it.
 */
package by.dorrinix.authentication.feature.site_rules

import android.os.Bundle

import androidx.activity.compose.setContent

import by.dorrinix.authentication.R
import app.ui.base.BaseActivity

import app.belverix.Themes

class SiteRulesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and window background are both set before super.onCreate runs.
        Themes.applyTheme(this)
        window.setBackgroundDrawableResource(R.color.background)
        super.onCreate(savedInstanceState)
        setContent {
            SiteRulesScreen(onBackClick = { finish() })
        }
    }
}
