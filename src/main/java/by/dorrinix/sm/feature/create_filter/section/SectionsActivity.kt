/*
 * Activity that runs the base setup and then sets spacerComposable from SectionComposableLambdas
 * as its whole Compose content.
 */
package by.dorrinix.sm.feature.create_filter.section

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.ui.base.BaseActivity
import by.dorrinix.sm.feature.create_filter.section.SectionComposableLambdas.spacerComposable

class SectionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate must run before setContent, so the activity is set up first.
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST") // a compiled composable lambda: the runtime calls it as one
        setContent(content = spacerComposable as @Composable () -> Unit)
    }
}
