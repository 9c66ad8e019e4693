package by.dorrinix.sm.feature.search.search_section

import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity
import extras.optionalExtra

class SearchSectionActivity : BaseActivity() {

    /**
     * An absent extra gives null, which is passed on as null to both factories.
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
        // Both factories get the same assisted factory, sectionId and executorId.
        setContent {
            SectionOffersScreen(
                offerClickListener = SectionOffersScreenViewModel.provideFactory(
                    assistedFactory = getViewModel<SearchSectionViewModel.Factory>().value,
                    sectionId = sectionId,
                    executorId = executorId,
                ),
                searchScreenInsteadOfFab = SearchSectionViewModel.provideFactory(
                    assistedFactory = getViewModel<SearchSectionViewModel.Factory>().value,
                    sectionId = sectionId,
                    executorId = executorId,
                ),
            )
        }
    }
}
