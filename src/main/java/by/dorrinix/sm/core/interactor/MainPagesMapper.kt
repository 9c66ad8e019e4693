package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.entity.page.FaqSection
import by.dorrinix.sm.core.backend.entity.page.MainPages
import by.dorrinix.sm.core.backend.entity.page.PageSection
import app.faq.FaqSectionEntity
import kotlinx.coroutines.flow.FlowCollector
import layout.MainPageLayout
import app.pagesection.PageSectionEntity
import app.pagesection.ScreenSettings
import app.pagesection.SectionGroup

class MainPagesMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as MainPages
        val acc = mutableListOf<SectionGroup>()
        for (row in MainPageLayout.rows) {
            val l = mutableListOf<PageSectionEntity>()
            for (x in row) {
                // Each layout slot starts as a placeholder with id -1 that carries the layout
                // weight.
                l.add(PageSectionEntity(-1, null, null, null, x.toFloat()))
            }
            acc.add(SectionGroup(l))
        }
        // Fill the placeholder slots row by row with the loaded sections.
        var group = 0
        var position = 0
        // Example: rows of sizes 2 and 3 with 4 sections fill row one and the first two slots of
        // row two, leaving one placeholder. Sections beyond the grid's slots are left off.
        for (section: PageSection in value.sections) {
            if (group == acc.size) break
            val placeholder = acc[group].items[position]
            acc[group].items[position] =
                PageSectionEntity(section.id, section.slug, section.name, section.images.image, placeholder.weight)
            position++
            if (position == acc[group].items.size) {
                group++
                position = 0
            }
        }
        // Drops unfilled placeholders; a loaded section whose id is -1 would be dropped too.
        acc.forEach { it.items.removeIf { item -> item.id == -1 } }
        collector.emit(
            ScreenSettings(
                acc, value.faq.withIndex().mapNotNull { (index, section) ->
                    if ((section as FaqSection).title.isNullOrEmpty() || section.description.isNullOrEmpty()) null
                    else FaqSectionEntity(
                        title = section.title!!, description = section.description, position = index + 1
                    )
                }
            )
        )
    }
}
