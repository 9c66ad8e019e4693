/*
 * Builds an Epoxy list where each category gets a header followed by one row per section. A row is
 * checked when checkedSections holds an entry with the same id or its negation. setSections loads
 * the categories and, when given a non-empty list, an initial selection, then requests a build.
 * sectionClick toggles one section, re-sorts the selection, reports it to the listener and
 * requests a build. buildModels reads checkedSections again on every pass, so that list is the
 * only selection state.
 */
package by.dorrinix.sm.feature.create_filter.controller

import androidx.compose.runtime.v_2

import by.dorrinix.sm.core.backend.entity.services.section.Section

import listener.OnSectionChangeListener
import listener.SectionClickListener

import com.airbnb.epoxy.EpoxyController

import model.CategoryHeaderModel
import model.SectionItemModel

import util.CollectionUtils

import filter.CategoryWithSections

/**
 * Контроллер для списка выбора категорий для создаваемого фильтра
 */
class ChooseSectionsController : EpoxyController() {

    /**
     * Holds the selected sections with non-negative ids as sectionClick adds them; this same
     * instance is handed to the listener, so the listener's reference reflects later toggles.
     */
    val checkedSections: MutableList<Section> = ArrayList()
    private val categoryWithSections = ArrayList<CategoryWithSections>()
    private var onSectionChangeListener: OnSectionChangeListener? = null
    /**
     * При выборе категории, в случае если она уже выбрана, снимаем с нее выбор и удаляем из исходного списка
     * если нет - то добавляем в список
     */
    fun sectionClick(section: Section) {
        var selectedSection = section
        // A negative id is flipped, so a section with id -5 is stored and looked up as a copy with
        // id 5.
        if (selectedSection.id < 0) selectedSection = selectedSection.copy(id = selectedSection.id * -1)

        if (checkedSections.contains(selectedSection)) {
            checkedSections.remove(selectedSection)
        } else {
            checkedSections.add(selectedSection)
        }

        checkedSections.sortWith(v_2(9))

        // The listener receives the live list, not a snapshot.
        onSectionChangeListener?.onSectionsChanged(checkedSections)
        requestModelBuild()
    }

    /**
     * Создаем и заполняем контроллер item`ами каждой категории
     * При этом помечаем выбранные категории
     */
    override fun buildModels() {
        categoryWithSections.forEachIndexed { index, categoryWithCarBrands ->
            val header = CategoryHeaderModel().apply {
                id(categoryWithCarBrands.id)

                title(categoryWithCarBrands.title)

                // Passes true for every header except the one at index 0.
                isFirst(index != 0)
            }
            add(header)

            categoryWithCarBrands.sections.forEachIndexed { i, section ->
                val checked = checkedSections.any {
                    // Matching on the negated id as well lets a stored id 5 check a section whose
                    // id is -5.
                    it.id == section.id || it.id == section.id * -1
                }
                val model = SectionItemModel().apply {
                    id(section.hashCode())

                    section(section)

                    // True for every row except the last one in its category.
                    isLast(i + 1 != categoryWithCarBrands.sections.size)

                    isChecked(checked)

                    listener(SectionClickListener(this@ChooseSectionsController))
                }

                add(model)
            }
        }
    }

    fun setOnSectionChangeListener(onSectionChangeListener: OnSectionChangeListener) {
        this.onSectionChangeListener = onSectionChangeListener
    }

    fun setSections(categoryWithSections: List<CategoryWithSections>, sections: List<Section>) {
        // An empty list keeps the current selection instead of clearing it.
        if (sections.isNotEmpty() && this.checkedSections != sections) {
            CollectionUtils.copyInto(sections, this.checkedSections)
        }

        CollectionUtils.copyInto(categoryWithSections, this.categoryWithSections)

        requestModelBuild()
    }
}
