package by.dorrinix.sm.feature.create_filter.section

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity

class SectionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen content comes only from spacerComposable; savedInstanceState goes only to the
        // base class.
        setContent(content = spacerComposable)
    }
}
