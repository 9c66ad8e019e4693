/*
 * Builds an Epoxy list where each category header is followed by its section rows, and marks the
 * row matching the stored section id as selected. setSections replaces the held categories and id,
 * then requests a rebuild. The listener from setSectionCLickListener is only handed to row models
 * during buildModels, so rows built before it is set keep no listener until the next rebuild.
 */
package by.dorrinix.sm.feature.search.search_section.controller

import com.airbnb.epoxy.EpoxyController
import data.CategoryWithSections
import models.ActivityUserLoader
import models.BindingFactory
import models.RulesOneClickAction

class SearchSectionController : EpoxyController() {

    private var onSectionClickListener: RulesOneClickAction? = null

    private var sectionId = 0

    private var categoriesWithSections = mutableListOf<CategoryWithSections>()

    override fun buildModels() {
        for (category in categoriesWithSections) {
            // The header's model id is the category title, so two categories with the same title
            // produce headers with the same id.
            ActivityUserLoader()
                .id(category.title)
                .title(category.title)
                .addTo(this)

            for (section in category.sections) {
                BindingFactory()
                    .id(section.id)
                    .section(section)
                    .selected(sectionId == section.id || sectionId * -1 == section.id)
                    .onSectionClickListener(onSectionClickListener)
                    .addTo(this)
            }
        }
    }

    fun setSectionCLickListener(onSectionClickListener: RulesOneClickAction) {
        this.onSectionClickListener = onSectionClickListener
    }

    fun setSections(categoriesWithSections: List<CategoryWithSections>, sectionId: Int) {
        // Replaces the entries already held.
        this.categoriesWithSections.clear()
        this.categoriesWithSections.addAll(categoriesWithSections)
        this.sectionId = sectionId
        requestModelBuild()
    }
}
