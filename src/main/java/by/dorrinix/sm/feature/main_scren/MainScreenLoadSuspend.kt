package by.dorrinix.sm.feature.main_scren

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.handleErrors
import by.dorrinix.core.network.NetworkSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import app.pagesection.ScreenSettings

/**
 * Pages loaded before are emitted as success and end the call, so the pages are loaded only when
 * none are held.
 */
internal suspend fun MainScreenViewModel.loadMainScreen() {
    val user = screenSettings
    if (user != null) {
        mutableSettingsState.emit(NetworkSuccess<ScreenSettings>(ScreenSettings::class.java, user))
        return
    }
    mutableSettingsState.emit(NetworkException2<ScreenSettings>(ScreenSettings::class.java))
    // launchIn starts collecting in viewModelScope and returns without waiting for the counters.
    (countersFlowInteractor.loadCounters() as Flow<Any?>).onEach(PublishResultAction(this, null))
        .handleErrors(PublishErrorAction(this, null))
        .launchIn(viewModelScope)
}

/** loadMainScreen as the coroutine block the view model launches. */
class MainScreenLoadSuspend(private val viewModel: MainScreenViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMainScreen()
}
