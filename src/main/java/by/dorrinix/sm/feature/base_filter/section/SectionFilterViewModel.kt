/*
 * Drives a search-backed section filter: results go out through the inherited stateFlow, and the
 * selected sections are kept locally. searchSections re-emits the cached items for an empty query;
 * otherwise it emits a NetworkException2 and then collects the interactor's flow. The first
 * unfiltered load calls resetSections, caches the results, and places a query item plus the
 * selected sections in front of them. toggleSection flips a section's selection by id, calls
 * onSelectionChanged, posts a SectionChangedEvent and pushes the current ids to
 * selectedSectionIdsFlow.
 */
package by.dorrinix.sm.feature.base_filter.section

import androidx.lifecycle.viewModelScope
import app.ui.filter.SectionChangedEvent
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.core.network.handleErrors
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor
import by.dorrinix.sm.feature.base.search.SearchViewModel
import eventbus.EventBus
import model.SearchQueryItem
import model.SectionItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * View model for section filters.
 * */
abstract class SectionFilterViewModel(
    private val interactor: RegionSectionsInteractor
) : SearchViewModel(interactor) {
    /**
     * Read only by publishSections, as the text of the leading SearchQueryItem.
     */
    var searchQuery = ""
    private val selectedSectionIds = MutableStateFlow<List<Int>>(emptyList())
    val selectedSectionIdsFlow = selectedSectionIds.asStateFlow()
    /**
     * Matched by id in toggleSection, so that path adds each id at most once.
     */
    protected val selectedSections = arrayListOf<Section>()

    fun searchSections(search: String?) {
        viewModelScope.launch {
            // A null or empty query with a filled cache skips the interactor call entirely.
            if (search.isNullOrEmpty() && items.isNotEmpty()) {
                stateFlow.emit(NetworkSuccess(List::class.java, items))
            } else {
                stateFlow.emit(NetworkException2<List<Any>>(List::class.java))
                interactor.loadSections(search, null).onEach {
                        // The first unfiltered load fills the cached items and prepends the selection
                        if (items.isEmpty() && search.isNullOrEmpty()) {
                            // The subclass hook runs before the cache is filled.
                            resetSections()
                            items.addAll(it)
                            publishSections()
                        } else {
                            // Filtered results are emitted as they are, without touching the items
                            // cache.
                            stateFlow.emit(NetworkSuccess(List::class.java, it))
                        }
                    }.handleErrors {
                    stateFlow.emit(ErrorResult<List<Any>>(it, List::class.java))
                }
                    .launchIn(viewModelScope)
            }
        }
    }

    abstract fun resetSections()

    abstract fun onSelectionChanged()

    private suspend fun publishSections() {
        // With no selection, only the cached items are emitted.
        if (selectedSections.isNotEmpty()) {
            val sectionsList = mutableListOf<Any>().apply {
                add(SearchQueryItem(query = searchQuery))
            }
            selectedSections.forEach {
                sectionsList.add(
                    SectionItem(
                        id = it.id,
                        name = it.name ?: "",
                        slug = it.slug ?: ""
                    )
                )
            }
            // For two selected sections, three entries go in at index 0: the query item, then both
            // sections in selection order.
            items.addAll(0, sectionsList)
        }
        stateFlow.emit(NetworkSuccess(List::class.java, items))
        viewModelScope.launch {
            selectedSectionIds.emit(selectedSections.map { it.id })
        }
    }

    fun toggleSection(sectionItem: SectionItem) {
        val existedSelectedItemIndex = selectedSections.indexOfFirst { it.id == sectionItem.id }

        if (existedSelectedItemIndex == -1) {
            // Only id, name and slug come from the item; every other field is null.
            selectedSections.add(
                Section(
                    id = sectionItem.id,
                    categoryId = null,
                    name = sectionItem.name,
                    metaTitle = null,
                    slug = sectionItem.slug,
                    needDocuments = null,
                    needLicense = null,
                    published = null,
                    isEnabled = null
                )
            )
        } else {
            selectedSections.removeAt(existedSelectedItemIndex)
        }
        onSelectionChanged()
        EventBus.events.onNext(SectionChangedEvent())
        viewModelScope.launch {
            // StateFlow drops a list equal to its current value, so an unchanged id list emits
            // nothing.
            selectedSectionIds.emit(selectedSections.map { it.id })
        }
    }
}
