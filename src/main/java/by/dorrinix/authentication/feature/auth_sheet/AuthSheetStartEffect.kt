package by.dorrinix.authentication.feature.auth_sheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the login sheet for the "Start" destination, otherwise navigates to the given one.
 */
class AuthSheetStartEffect(
    private val startDestination: String,
    private val showLoginSheet: MutableState<Boolean>,
    private val destination: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * For "Start", the empty destination, only the sheet opens. Any other route is written without
     * checking that it exists.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (startDestination == "Start") {
            showLoginSheet.value = true
        } else {
            destination.value = startDestination
        }
    }
}
