package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.sm.feature.create_filter.section.SectionsListContent
import model.SectionItem
import org.koin.java.KoinJavaComponent

/**
 * The executors filter's category page, ExecutorListFilterCategoryFragment's content (its compiled body is not in the tree, so
 * this is its smallest working form): the sections the ExecutorListFilterCategoryController loads, checked by its selection;
 * a tap toggles a section, which the controller writes into the executors filter.
 */
@Composable
fun CategoryFilterScreen() {
    val controller = remember { KoinJavaComponent.get<ExecutorListFilterCategoryController>(ExecutorListFilterCategoryController::class.java) }
    LaunchedEffect(controller) { controller.searchSections(null) }
    val result by controller.stateFlow.collectAsState()
    val selectedIds by controller.selectedSectionIdsFlow.collectAsState()
    SectionsListContent(
        Modifier.fillMaxSize(),
        result as? NetworkResult<*>,
        selectedIds,
        null,
        { item ->
            if (item is SectionItem) controller.toggleSection(item)
            Unit
        },
        null,
        true,
        false,
    )
}
