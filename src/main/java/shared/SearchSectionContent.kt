package shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.sm.feature.create_filter.section.SectionsContent
import model.SectionListItem

/**
 * The section search of the task form (app.ui.compose2.TaskCreateSection): the query field, whose text goes to
 * [onQueryChange], over the sections' result as the section filter shows it (SectionsContent: loading, the error
 * with a retry of the current query, the list or its empty state). Tapping a section reports it to [onSectionClick],
 * then selects it ([onSectionSelected]).
 */
@Composable
fun SearchSectionContent(
    state: NetworkResult<*>?,
    selectedIds: List<Int>,
    onSectionClick: (Int) -> Unit,
    onSectionSelected: (Int) -> Unit,
    onQueryChange: (String) -> Unit,
) {
    val textState = remember { mutableStateOf(TextFieldValue()) }
    val content = SectionsContent(onQueryChange, textState, { id -> onSectionClick(id); onSectionSelected(id) }, false, selectedIds)
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onQueryChange(it.text)
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        @Suppress("UNCHECKED_CAST")
        if (state != null) content(state as NetworkResult<List<SectionListItem>>)
    }
}
