/*
 * Toggles one section in the view model's selection, matching by id, then republishes through
 * emitSelectedIds.
 */
package by.dorrinix.sm.feature.create_filter.section

import model.SectionItem

class SectionToggleAction(
    private val viewModel: SectionViewModel,
    private val section: SectionItem,
) {
    suspend operator fun invoke() {
        var index = -1
        val list = viewModel.selectedSections
        var i = 0
        while (true) {
            if (i >= list.size) break
            val item = list[i]
            if (item.id == section.id) {
                index = i
                break
            }
            i++
        }
        // Only the first entry with a matching id is removed. If the id appeared twice, one copy
        // stays selected.
        if (index == -1) {
            list.add(section)
        } else {
            list.removeAt(index)
        }
        viewModel.emitSelectedIds()
    }
}
