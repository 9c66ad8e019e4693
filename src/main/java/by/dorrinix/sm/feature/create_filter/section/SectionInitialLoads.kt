package by.dorrinix.sm.feature.create_filter.section

import androidx.lifecycle.viewModelScope
import by.dorrinix.sm.core.backend.entity.services.section.Section
import kotlinx.coroutines.launch
import model.SectionItem

/**
 * The two loads SectionViewModel.loadInitialData starts side by side (R8 kept them as its coroutine classes
 * `$loadInitialData$1`/`$2`): the sections list (a search with no query), and the selection saved in the shared
 * SelectionState, restored as the picker's selected items and published as their ids.
 */
object SectionInitialLoads {

    @JvmStatic
    fun launch(viewModel: SectionViewModel) {
        viewModel.search(null)
        viewModel.viewModelScope.launch {
            @Suppress("UNCHECKED_CAST") // SelectionState holds its lists as raw ArrayLists
            val saved = viewModel.repository.items as List<Section>
            viewModel.selectedSections.clear()
            saved.forEach { viewModel.selectedSections.add(SectionItem(it.id, it.name ?: "", it.slug ?: "")) }
            viewModel.sectionsState.emit(saved.map { it.id })
        }
    }
}
