/*
 * Starts the splash flow from the tutorial flag in preferences. When the flag is set, it collects
 * the profile stream in the view model's scope and sends each profile or error to its handler.
 */
package by.dorrinix.sm.feature.splash

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.handleErrors
import by.dorrinix.sm.core.interactor.ProfileInteractor.Companion.loadProfileStream
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun startup(
    viewModel: SplashViewModel,
) {
    val isTutorialShown = viewModel.navigator.preferences.getBoolean(
        "KEY_IS_SHOWED_TUTORIAL_EXECUTOR",
        false
    )
    if (isTutorialShown) {
        viewModel.interactor.loadProfileStream()
            .onEach { handleProfile(viewModel, it) }
            .handleErrors { handleError(viewModel, it) }
            .launchIn(viewModel.viewModelScope)
    } else {
        // A missing flag reads as false, so it lands here as well.
        viewModel.mutableLoading.emit(true)
    }
}
