package by.dorrinix.sm.feature.main_scren

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the refresh flag by emitting false on refreshFlow.
 */
internal suspend fun MainScreenViewModel.resetFlag() {
    mutableSecondaryFlag.emit(false)
}

/** resetFlag as the coroutine block the view model launches. */
class ResetFlagSuspend(private val viewModel: MainScreenViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetFlag()
}
