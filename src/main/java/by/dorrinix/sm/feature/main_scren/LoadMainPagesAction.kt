package by.dorrinix.sm.feature.main_scren

import app.pagesection.ScreenSettings
import by.dorrinix.core.network.NetworkException2
import kotlinx.coroutines.CoroutineScope

internal suspend fun MainScreenViewModel.loadMainPages() {
    mutableSettingsState.emit(NetworkException2<ScreenSettings>(ScreenSettings::class.java))
    // isLoaded stays true until collectProfile receives a profile without an executor.
    isLoaded = true
}

/** loadMainPages as the coroutine block the event handler launches. */
class LoadMainPagesAction(private val viewModel: MainScreenViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMainPages()
}
