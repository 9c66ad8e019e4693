/*
 * Shows the section filter category UI built with Compose. onCreateView returns a new ComposeView
 * whose content is TaskSectionFilterCategoryScreen, so no XML layout is inflated.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.base.BaseFragment

class TaskSectionFilterCategoryFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = ComposeView(
        requireContext()
    ).apply {
        setContent { TaskSectionFilterCategoryScreen() }
    }
}
