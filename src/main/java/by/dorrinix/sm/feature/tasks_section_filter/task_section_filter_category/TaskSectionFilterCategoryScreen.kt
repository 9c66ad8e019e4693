package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.sm.feature.create_filter.section.SectionsListContent
import di.ComponentScopes
import model.SectionItem

/**
 * The tasks filter's category page, TaskSectionFilterCategoryFragment's content (its compiled body is not in the
 * tree, so this is its smallest working form): the sections CategoryFilterPresenter loads (from the filter
 * activity's scope), checked by its selection; a tap toggles a section, which the presenter writes into the shared
 * filter.
 */
@Composable
fun TaskSectionFilterCategoryScreen() {
    val context = LocalContext.current
    val presenter = remember {
        var host: Context = context
        while (host !is Activity && host is ContextWrapper) host = host.baseContext
        ComponentScopes.scopeOf(host).get<CategoryFilterPresenter>(CategoryFilterPresenter::class, null, null)
    }
    LaunchedEffect(presenter) { presenter.initCategoryLabel(context) }
    val result by presenter.readOnlyState.collectAsState()
    val selectedIds by presenter.selectedSectionIdsFlow.collectAsState()
    SectionsListContent(
        Modifier.fillMaxSize(),
        result as? NetworkResult<*>,
        selectedIds,
        null,
        { item ->
            if (item is SectionItem) presenter.toggleSection(item)
            Unit
        },
        null,
        true,
        false,
    )
}
