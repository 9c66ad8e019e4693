/*
 * Holds two composable bodies behind one three-argument function object, chosen by param. 0 lays
 * out the section list through SectionsContent, and any other value draws a LabeledRow. Both
 * branches first fold the changed bits with a check on their first argument, then either call
 * composer.Q() or render. Branch 0 builds three SectionFilterCallback instances, indices 0, 1 and
 * 2, for the SectionViewModel and passes them on.
 */
package by.dorrinix.sm.feature.create_filter.section

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.n_2
import by.dorrinix.core.network.NetworkResult
import checks.throwIllegalArgumentException
import by.dorrinix.sm.feature.create_filter.section.SectionsContent
import model.SectionItem
import padding.ContentPadding
import panel.LabeledRow
import panel.PanelScope

/**
 * row, columns and options are untyped because their meaning depends on param. For 0 they are the
 * view model and two a1_2 holders; otherwise they are a label function, a selectedTexts lambda and
 * a click handler.
 */
class SectionComposables(
    private val row: Any,
    private val columns: Any,
    private val options: Any,
    private val param: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (param) {
            0 -> {
                val innerPadding = p1 as ContentPadding
                val composer = p2 as r_2
                val changed = (p3 as Number).toInt()
                val sectionCard = row as SectionViewModel

                var flags = changed
                // When bits 1 and 2 of changed are both clear, one is set from
                // composer.f(innerPadding): 0b100 if it returns true, 0b010 otherwise. If either
                // bit is already set, the caller's value is kept.
                if ((flags and 0b110) == 0) {
                    flags = flags or if (composer.f(innerPadding)) 0b100 else 0b010
                }

                // Example: changed = 16 with f returning false gives flags = 18, and 18 and
                // 0b10011 is 18, so Q() runs when z() is true. changed = 0 gives 2 or 4, which
                // never matches, so the content renders.
                if ((flags and 0b10011) == 0b10010 && composer.z()) {
                    composer.Q()
                } else {
                    val modifier = b_2.f(n_2.b, innerPadding)
                    val searchResult = (columns as a1_2).value
                    val selectedIds = (options as a1_2).value

                    val callback1: (Any?) -> Unit
                    composer.W(5004770)
                    val key1 = composer.h(sectionCard)
                    var value1 = composer.K()
                    val empty = l_2.a
                    // A new callback is built and handed to g0 only when h(sectionCard) is true or
                    // K() returns the l_2.a object; otherwise the instance from K() is reused.
                    // Indices 1 and 2 repeat this.
                    if (key1 || value1 === empty) {
                        value1 = SectionFilterCallback(sectionCard, 0)
                        composer.g0(value1)
                    }
                    callback1 = value1 as (Any?) -> Unit
                    composer.p(false)

                    val callback2: (Any?) -> Unit
                    composer.W(5004770)
                    val key2 = composer.h(sectionCard)
                    var value2 = composer.K()
                    if (key2 || value2 === empty) {
                        value2 = SectionFilterCallback(sectionCard, 1)
                        composer.g0(value2)
                    }
                    callback2 = value2 as (Any?) -> Unit
                    composer.p(false)

                    val callback3: (Any?) -> Unit
                    composer.W(5004770)
                    val key3 = composer.h(sectionCard)
                    var value3 = composer.K()
                    if (key3 || value3 === empty) {
                        value3 = SectionFilterCallback(sectionCard, 2)
                        composer.g0(value3)
                    }
                    callback3 = value3 as (Any?) -> Unit
                    composer.p(false)

                    // Argument order matters: callback1 and callback3 run a query or the initial
                    // load, and callback2 toggles a section.
                    SectionsContent(
                        modifier,
                        searchResult as NetworkResult<*>,
                        selectedIds as List<SectionItem>,
                        callback1,
                        callback2,
                        callback3,
                        false,
                        false,
                        composer,
                        14155840,
                        0,
                    )
                }
            }
            else -> { // 1
                val scope = p1 as PanelScope
                val composer = p2 as r_2
                val changed = (p3 as Number).toInt()

                var flags = changed
                if ((flags and 0b110) == 0) {
                    flags = flags or if (composer.f(scope)) 0b100 else 0b010
                }

                // The low bit and the 0b10011 test both go to composer.N, whose result chooses
                // between rendering and Q().
                if (composer.N(flags and 1, (flags and 0b10011) != 0b10010)) {
                    val labelFn = row as r_2.(Int) -> Any
                    val label = labelFn(composer, 0) as String
                    // A blank label, empty or all whitespace, is rejected through
                    // throwIllegalArgumentException.
                    if (label.isBlank()) {
                        throwIllegalArgumentException("Label must not be blank")
                    }
                    val selectedTexts = columns as (Any?, Any?, Any?) -> Unit
                    val onClick = options as () -> Unit
                    // changed shifts flags six places left and masks with 896, keeping bits 7 to
                    // 9: flags = 4 gives 256, flags = 2 gives 128.
                    LabeledRow(
                        label = label,
                        scope = scope,
                        modifier = n_2.b,
                        selectedTexts = selectedTexts,
                        onClick = onClick,
                        composer = composer,
                        changed = (flags shl 6) and 896,
                    )
                } else {
                    composer.Q()
                }
            }
        }
    }
}
