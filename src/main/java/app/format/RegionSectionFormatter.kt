/*
 * Builds the one-line texts that list chosen regions and sections. Each function joins names with
 * a separator and trims the trailing one. When every item is shown, the list is replaced by a
 * single "full" resource string. The section variants can cap the names shown and append a plural
 * "+ N more" tail. Functions taking a nullable Context return null from the resource branches when
 * it is null.
 */
package app.format

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section

object RegionSectionFormatter {

    fun joinRegions(
        context: Context?,
        displayedRegions: List<Region>,
        allRegionsCount: Int,
        skipRussia: Boolean,
    ): String? {
        // With skipRussia false, an empty list yields "" even when allRegionsCount is 0. With
        // skipRussia true, an empty list yields the full-country string.
        val isEmpty = displayedRegions.isEmpty() && !skipRussia
        return when {
            isEmpty -> ""
            displayedRegions.size == allRegionsCount -> context?.getString(R.string.russia_full)
            skipRussia && displayedRegions.isEmpty() -> context?.getString(R.string.russia_full)
            else -> {
                val sb = StringBuilder()
                for (region in displayedRegions) {
                    sb.append(region.name).append(", ")
                }
                // Drops the final ", ", so [A, B] gives "A, B". The list cannot be empty here,
                // because empty lists return earlier.
                sb.delete(sb.length - 2, sb.length)
                sb.toString()
            }
        }
    }

    fun joinSections(
        context: Context?,
        displayedSections: List<Section>,
        allSectionsCount: Int,
    ): String? {
        return when {
            displayedSections.isEmpty() -> ""
            displayedSections.size == allSectionsCount -> context?.getString(R.string.all_sections_full)
            else -> {
                val sb = StringBuilder()
                for (section in displayedSections) {
                    sb.append(section.name).append(" • ")
                }
                // Removes the last " • " (three characters), giving "A • B" for two sections.
                sb.delete(sb.length - 3, sb.length)
                sb.toString()
            }
        }
    }

    fun formatSectionsSpanned(
        context: Context,
        sectionNames: List<CharSequence>?,
        count: Int,
    ): SpannedString {
        return when {
            count <= 0 -> SpannedString("")
            sectionNames.isNullOrEmpty() -> SpannedString("")
            else -> {
                val spanned = SpannableStringBuilder()
                // Takes at most count names and stops early when the list is shorter.
                for (i in 0 until count) {
                    if (i == sectionNames.size) break
                    spanned.append(sectionNames[i]).append(" • ")
                }
                spanned.delete(spanned.length - 3, spanned.length)

                // For example, five names with count 2 give "A • B + " plus the plural for 3. The
                // span starts at the old end, so " + " and the tail are grey. INCLUSIVE_EXCLUSIVE
                // means text later inserted at the span's start takes the colour, while text added
                // at its end does not.
                if (sectionNames.size > count) {
                    val color = context.getColor(R.color.more_categories_grey)
                    val colorSpan = ForegroundColorSpan(color)
                    val from = spanned.length
                    spanned.append(" + ")
                    spanned.append(
                        context.resources.getQuantityString(
                            R.plurals.and_n_more,
                            sectionNames.size - count,
                            sectionNames.size - count,
                        )
                    )
                    spanned.setSpan(colorSpan, from, spanned.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                SpannedString(spanned)
            }
        }
    }

    fun formatSectionsSummary(context: Context, sections: List<Section>): String {
        if (sections.isEmpty()) {
            return ""
        }

        val summary = StringBuilder()
        // Runs once, so only the first name is kept and every other section is counted in the
        // uncoloured tail; four sections give the first name plus the plural for 3.
        for (i in 0 until 1) {
            if (i == sections.size) break
            summary.append(sections[i].name)
            summary.append(" • ")
        }
        summary.delete(summary.length - 3, summary.length)
        if (sections.size > 1) {
            summary.append(" + ")
            summary.append(
                context.resources.getQuantityString(
                    R.plurals.and_n_more,
                    sections.size - 1,
                    sections.size - 1,
                )
            )
        }
        return summary.toString()
    }
}
