package by.dorrinix.sm.feature.main_scren

import kotlinx.coroutines.CoroutineScope

internal suspend fun MainScreenViewModel.resetProgress() {
    // Undoes AccountCard.emit(true) from selectSection.
    mutablePrimaryFlag.emit(false)
}

/** resetProgress as the coroutine block the event handler launches. */
class ResetProgressAction(private val viewModel: MainScreenViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetProgress()
}
