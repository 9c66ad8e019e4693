/*
 * Draws the sections screen for one network result: an error with a retry action, a list of
 * section rows, or an empty state when a successful result has no items. Retry reuses the current
 * search text from textState, so it repeats the latest query. Row taps go to onSectionSelected,
 * and multiSelect and selectedIds pass unchanged to each row.
 */
package by.dorrinix.sm.feature.create_filter.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.protobuf.q0_2
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import errors.showErrorWithRetry
import model.SectionListItem

class SectionsContent(
    val onRetry: (String) -> Unit,
    val textState: MutableState<TextFieldValue>,
    val onSectionSelected: (Int) -> Unit,
    val multiSelect: Boolean,
    val selectedIds: List<Int>
) {
    @Composable
    operator fun invoke(result: NetworkResult<List<SectionListItem>>) {
        // Result types other than the three handled ones render nothing.
        when (result) {
            is NetworkException2 -> {
                q0_2.a(null, 0L, currentComposer, 7)
            }

            is ErrorResult -> {
                val error = result.error
                // Reads textState when the action runs, not when it is built, so a retry uses
                // whatever text the field holds at that moment.
                val action = { onRetry(textState.value.text) }
                showErrorWithRetry(error, action)
            }

            is NetworkSuccess -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    val data = result.body
                    if (data.isNotEmpty()) {
                        LazyColumn {
                            // A new SectionListItems is built for each index with the full list,
                            // so each row finds its own entry by index.
                            items(data.size) { index ->
                                SectionListItems(
                                    items = data,
                                    onItemClick = onSectionSelected,
                                    multiSelect = multiSelect,
                                    selectedIds = selectedIds
                                )(this, index)
                            }
                        }
                    } else {
                        EmptySectionsState(
                            image = painterResource(2131231027),
                            title = stringResource(2131952308),
                            subtitle = stringResource(2131952484)
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
