/*
 * Epoxy model for a category header: the category name goes in one text view, and all its section
 * names are joined into one styled line in the other. bind appends each name, then a bullet
 * separator, and colours only the separators.
 */
package app.ui.executor

import android.view.ViewParent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import by.dorrinix.sm.core.cache.CategoryWithSections
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
open class ExecutorSectionModel : EpoxyModelWithHolder<SectionHeaderHolder>() {
    @EpoxyAttribute
    lateinit var executorCategory: CategoryWithSections

    override fun getDefaultLayout() = 2131558677

    override fun createNewHolder(parent: ViewParent) = SectionHeaderHolder()

    override fun bind(viewHolder: SectionHeaderHolder) = with(viewHolder) {
        sectionHeader.text = executorCategory.name

        val context = itemView.context

        val count = executorCategory.sections.size
        val chain = SpannableStringBuilder()
        val color = context.getColor(2131100722)
        executorCategory.sections.forEachIndexed { index, section ->
            chain.append(section.name)
            // The last section gets no separator, so there is no trailing bullet: sections A, B, C
            // give "A • B • C" with two coloured bullets. An empty list leaves the line empty.
            if (index + 1 == count) return@forEachIndexed
            val span = ForegroundColorSpan(color)
            val start = chain.length
            chain.append(" \u2022 ")
            // The span starts inclusive and ends exclusive, so the section name appended next does
            // not take the separator colour.
            chain.setSpan(span, start, chain.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        sectionName.text = SpannedString(chain)
    }
}
