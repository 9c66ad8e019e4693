/*
 * Fills the selection from the repository's saved sections. Each one becomes a SectionItem, and a
 * null name or slug becomes an empty string.
 */
package by.dorrinix.sm.feature.create_filter.section

import model.SectionItem

class LoadSavedSections(private val viewModel: SectionViewModel) {
    suspend operator fun invoke() {
        val items = viewModel.repository.items
        val destination = ArrayList<SectionItem>(items.size)
        for (section in items) {
            val item = SectionItem(
                id = section.id,
                name = section.name ?: "",
                slug = section.slug ?: "",
            )
            destination.add(item)
        }
        val sections = viewModel.selectedSections
        // The selection is replaced, not merged, so an empty repository clears it. emitSelectedIds
        // runs only after the new list is in place.
        sections.clear()
        sections.addAll(destination)
        viewModel.emitSelectedIds()
    }
}
