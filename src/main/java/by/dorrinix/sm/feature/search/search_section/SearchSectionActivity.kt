package by.dorrinix.sm.feature.search.search_section

import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity
import app.ui.compose2.TaskCreateSection
import extras.optionalExtra

class SearchSectionActivity : BaseActivity() {

    /**
     * An absent extra gives null, which is passed on as null to the section search.
     */
    private val sectionId: Int? by optionalExtra("section_id")
    private val executorId: Long? by optionalExtra("executor_id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // insetsController and setSystemBarsAppearance need API 30; older devices keep the default
        // bar appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        }
        // The task form's section search: the section shown chosen at first and the executor whose sections are
        // searched (both may be null).
        setContent {
            TaskCreateSection(defaultCabinetId = sectionId, cachedMediaCacheKey = executorId)
        }
    }
}
