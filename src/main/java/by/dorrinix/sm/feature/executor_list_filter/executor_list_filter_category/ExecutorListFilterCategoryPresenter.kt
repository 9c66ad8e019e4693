/*
 * Keeps the executor filter's chosen sections in FilterStore in step with the category list.
 * buildItems matches the stored sections by key against the loaded categories. showSelected sends
 * those matches, together with the headed section list, to the view. showItems writes a checked
 * list back into the store and posts SectionFilterChangedEvent.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.model.SectionStore
import by.dorrinix.sm.feature.base_filter.base_filter_category.BaseFilterCategoryPresenter

import repository.SectionDataSource

import moxy.InjectViewState

import schedulers.SchedulerProvider

import filter.CategoryWithSections
import filter.FilterStore

import bus.RxBus

import event.SectionFilterChangedEvent

@InjectViewState
class ExecutorListFilterCategoryPresenter(
    repository: SectionDataSource,
    schedulers: SchedulerProvider,
    store: SectionStore,
    private val filterStore: FilterStore
) : BaseFilterCategoryPresenter<ExecutorListFilterCategoryView>(repository, schedulers, store) {

    override fun showSelected(categories: List<CategoryWithSections>) {
        this.categories = categories

        val checkedSections = buildItems(categories)

        val sections = withSectionHeader(categories, checkedSections)

        viewState.showSections(sections, checkedSections)
    }

    override fun showItems(checkedSections: List<Section>) {
        val sections = arrayListOf<Section>().apply {
            checkedSections.forEach {
                // A section with a null key or name is not stored. For example, three checked
                // sections where one has no name store two.
                if (it.key != null && it.name != null) {
                    add(it)
                }
            }
        }

        // copy replaces only the sections and keeps the filter's other fields.
        filterStore.filter = filterStore.filter.copy(sections = sections)

        RxBus.post(SectionFilterChangedEvent())
    }

    override fun buildItems(categories: List<CategoryWithSections>): ArrayList<Section> {
        val selectedSections = arrayListOf<Section>()

        filterStore.filter.sections.forEach { section ->
            var item: Section? = null

            categories.forEach {
                // After a match is found, later categories are skipped, so the first category
                // holding that key wins. A stored section with no match in any category is left
                // out of the result.
                if (item == null) {
                    item = it.sections.firstOrNull { it.key == section.key }
                }
            }

            if (item != null) {
                selectedSections.add(item!!)
            }
        }

        return selectedSections
    }
}
