/*
 * Wraps a downstream collector so that a flow of Sections becomes a flow of display lists, one new
 * list per incoming value.
 */
package by.dorrinix.sm.core.interactor

import model.SearchQueryItem
import model.SectionItem
import by.dorrinix.sm.core.backend.entity.sections.Sections
import kotlinx.coroutines.flow.FlowCollector

/** Turns [Sections] into a flat list of group headers followed by their named sections. */
class SectionsCollector(
    private val downstream: FlowCollector<List<Any>>,
) : FlowCollector<Sections> {
    override suspend fun emit(value: Sections) {
        val list = ArrayList<Any>()
        // A group without a name is dropped along with its items, and a section without a name is
        // dropped. A null groups list still emits an empty list, and a null slug becomes an empty
        // string.
        value.groups
            ?.forEach { group ->
                group.name?.let {
                    list.add(
                        SearchQueryItem(it)
                    )
                    group.items
                        ?.forEach { section ->
                            section.name?.let {
                                list.add(
                                    SectionItem(section.id, it, section.slug.orEmpty())
                                )
                            }
                        }
                }
            }
        return downstream.emit(list)
    }
}
