package by.dorrinix.sm.feature.main_scren

import app.pagesection.ScreenSettings
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the signed-in user's profile: each profile that arrives goes to collectProfile, which
 * republishes the pages and tells the screen whether the user creates tasks as an executor.
 */
class ObserveInteractorFlowContinuation(private val viewModel: MainScreenViewModel, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileInteractor.collectProfile().collect { profile: Profile -> viewModel.collectProfile(profile) }
    }
}

/** Keeps the home page the server gave and shows it. */
class PublishResultAction(private val viewModel: MainScreenViewModel, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val settings = value as ScreenSettings
        viewModel.screenSettings = settings
        viewModel.mutableSettingsState.emit(NetworkSuccess<ScreenSettings>(ScreenSettings::class.java, settings))
    }
}

/** Shows why the home page could not be loaded; the screen offers to try again. */
class PublishErrorAction(private val viewModel: MainScreenViewModel, continuation: Any?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.mutableSettingsState.emit(ErrorResult<ScreenSettings>(error, ScreenSettings::class.java))
    }
}
