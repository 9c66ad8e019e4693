package by.dorrinix.sm.feature.create_filter.section

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

// Waits 500 ms, then passes the current text to onSearch.
suspend fun DebouncedSearch(onSearch: (text: String) -> Unit, textState: MutableState<TextFieldValue>) {
    // The text is read after the delay, so edits made during the wait are included. Cancelling
    // during the delay skips onSearch.
    delay(500)
    onSearch(textState.value.text)
}
