/*
 * Draws the section search from a result the caller holds: the field keeps its own text and
 * reports each edit, while everything under it is redrawn from whatever state the caller passes
 * back. Selection also comes from the caller through selectedIds, so a tapped section turns bold
 * only after the caller adds its id and recomposes.
 */
package shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import model.SearchQueryItem
import model.SectionItem

/**
 * The section search of the task form (app.ui.compose2.TaskCreateSection): the query field, whose text goes to
 * [onQueryChange], over the sections' result: loading, the error with a retry of the current query, or the list the
 * search gives (group headers, SearchQueryItem, and their sections, SectionItem; a selected one is bold). Tapping a
 * section reports it to [onSectionClick], then selects it ([onSectionSelected]).
 */
@Composable
fun SearchSectionContent(
    state: NetworkResult<*>?,
    selectedIds: List<Int>,
    onSectionClick: (Int) -> Unit,
    onSectionSelected: (Int) -> Unit,
    onQueryChange: (String) -> Unit,
) {
    // The typed text is remembered here across recompositions rather than kept by the caller; the
    // retry button reads it back, so a retry repeats exactly what the field shows.
    val textState = remember { mutableStateOf(TextFieldValue()) }
    Column(Modifier.fillMaxSize()) {
        // Each edit first stores the new value and then reports its text; without the first step
        // the field would not show the keystroke.
        OutlinedTextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onQueryChange(it.text)
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            singleLine = true,
        )
        // Only three result kinds draw anything; a null state or any other result leaves the area
        // under the field empty.
        when (state) {
            is NetworkException2<*> -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // A NetworkException2 state shows this spinner, centred in the remaining space.
                CircularProgressIndicator()
            }

            is ErrorResult<*> -> Column(Modifier.fillMaxWidth().padding(16.dp)) {
                // An error without a message shows an empty line instead of failing.
                Text(state.error.message.orEmpty())
                // Retry goes through onQueryChange with the unchanged text, so the caller treats
                // it as a new search for the same query.
                TextButton(onClick = { onQueryChange(textState.value.text) }) { Text(stringResource(by.dorrinix.sm.R.string.customer_retry_button)) }
            }

            is NetworkSuccess<*> -> LazyColumn(Modifier.fillMaxSize()) {
                // A body that is not a List shows as an empty list; an item that is neither type
                // below takes a slot but draws nothing.
                items((state.body as? List<*>).orEmpty()) { item ->
                    when (item) {
                        is SearchQueryItem -> Text(
                            item.query,
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.titleSmall,
                        )

                        is SectionItem -> Text(
                            item.name,
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The click is reported before the selection, both with the
                                    // same id; tapping a section that is already selected reports
                                    // both again.
                                    onSectionClick(item.id)
                                    onSectionSelected(item.id)
                                }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            fontWeight = if (item.id in selectedIds) FontWeight.Bold else null,
                        )
                    }
                }
            }

            else -> Unit
        }
    }
}
