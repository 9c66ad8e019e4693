package by.dorrinix.sm.feature.main_scren

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkFlows
import by.dorrinix.core.network.NetworkSuccess
import kotlinx.coroutines.flow.A_2
import kotlinx.coroutines.flow.launchIn
import app.pagesection.ScreenSettings

/**
 * A cached user is emitted as success and ends the call, so counters are loaded only when no user
 * is present.
 */
internal suspend fun MainScreenViewModel.loadMainScreen() {
    val user = currentUser
    if (user != null) {
        userFlow.emit(NetworkSuccess(ScreenSettings::class.java, user))
        return
    }
    userFlow.emit(NetworkException2(ScreenSettings::class.java))
    // launchIn starts collecting in viewModelScope and returns without waiting for the counters.
    NetworkFlows.wrapFlow(
        A_2(settingsInteractor.loadCounters(), PublishResultAction(this, null), 2),
        PublishErrorAction(this, null)
    ).launchIn(viewModelScope)
}
