/*
 * Writes the current selection back to the repository, replacing its items with Section objects
 * built from each SectionItem.
 */
package by.dorrinix.sm.feature.create_filter.section

import by.dorrinix.sm.core.backend.entity.services.section.Section

class SaveSelectedSections(private val viewModel: SectionViewModel) {
    suspend operator fun invoke() {
        val selected = viewModel.selectedSections
        val destination = ArrayList<Section>(selected.size)
        for (item in selected) {
            // Only id, name and slug are carried over and every other field is null, so any path,
            // count or image the repository held is lost on save.
            val section = Section(
                id = item.id,
                externalId = null,
                name = item.name,
                fullName = null,
                slug = item.slug,
                path = null,
                count = null,
                depth = null,
                image = null,
            )
            destination.add(section)
        }
        val items = viewModel.repository.items
        // An empty selection leaves the repository with no items.
        items.clear()
        items.addAll(destination)
    }
}
