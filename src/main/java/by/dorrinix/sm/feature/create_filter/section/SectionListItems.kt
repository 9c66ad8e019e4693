/*
 * Renders one entry of a section list by index: a bold heading for a search query entry, or a
 * tappable section name with a radio button or checkbox that shows selection. Selection is not
 * held here. The row reads selectedIds and reports taps through onItemClick with the section id,
 * so the caller must rebuild the row with an updated list before the control changes. Any other
 * item type renders nothing.
 */
package by.dorrinix.sm.feature.create_filter.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import design.FontSize
import design.LineHeight
import model.SearchQueryItem
import model.SectionItem
import model.SectionListItem
import widgets.BodyText

/**
 * items is the whole list and index picks one entry, so one instance can serve every position of a
 * LazyColumn.
 */
class SectionListItems(
    val items: List<SectionListItem>,
    val onItemClick: (Int) -> Unit,
    val multiSelect: Boolean,
    val selectedIds: List<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if index is outside the list, so callers pass only indices below
        // items.size.
        when (val item = items[index]) {
            is SearchQueryItem -> {
                Text(
                    text = AnnotatedString(item.query),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = colorResource(2131100824),
                    fontSize = FontSize.MD.size,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(2131296256, FontWeight.Bold)),
                    textAlign = TextAlign.Start,
                    lineHeight = LineHeight.SM.value.sp
                )
            }

            is SectionItem -> {
                // A linear scan of selectedIds on each composition. Duplicate ids make no
                // difference: with ids [3, 3], item 3 is still simply selected.
                val isSelected = selectedIds.any { it == item.id }
                val indication = ripple(color = colorResource(2131100745))
                // Remembered so the same interaction source survives recomposition of this item
                // and the ripple keeps its state.
                val interactionSource = remember { MutableInteractionSource() }
                // The whole row is clickable and sends the same id as the control inside it, so
                // tapping the text or the control has the same effect.
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            onClick = { onItemClick(item.id) }
                        )
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    // Weight 1f lets the name fill the space beside the control and pushes the
                    // control to the end of the row.
                    BodyText(
                        text = AnnotatedString(item.name),
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
                    )
                    // When multiSelect is false a RadioButton is shown, otherwise a Checkbox. Both
                    // mirror isSelected and forward the id rather than the new checked state.
                    if (!multiSelect) {
                        RadioButton(
                            selected = isSelected,
                            onClick = { onItemClick(item.id) },
                            modifier = Modifier.weight(0.1f),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = colorResource(2131100745),
                                unselectedColor = colorResource(2131099680),
                                disabledSelectedColor = colorResource(2131099677),
                                disabledUnselectedColor = colorResource(2131099677)
                            )
                        )
                    } else {
                        // Unlike the RadioButton, the Checkbox gets no weight, so it keeps its own
                        // size.
                        Checkbox(
                            checked = isSelected,
                            onCheckedChange = { onItemClick(item.id) },
                            colors = CheckboxDefaults.colors(
                                checkedColor = colorResource(2131100745),
                                uncheckedColor = colorResource(2131099675)
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
