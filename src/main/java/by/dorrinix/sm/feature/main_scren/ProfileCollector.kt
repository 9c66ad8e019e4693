package by.dorrinix.sm.feature.main_scren

import app.pagesection.ScreenSettings
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile

internal suspend fun MainScreenViewModel.collectProfile(profile: Profile) {
    if (profile.hasExecutor()) {
        // isLoaded is set by loadMainPages.
        if (isLoaded) {
            val value = mutablePendingValue.value as OpenCreateTask?
            // Emits nothing while the current event has a section set.
            if (value != null && value.preInstalledSection) {
                return
            }
            mutablePendingValue.emit(OpenCreateTask(2, false))
        } else {
            mutableSecondaryFlag.emit(true)
        }
        return
    }
    // Re-publish the last loaded pages, if any
    screenSettings?.let {
        mutableSettingsState.emit(NetworkSuccess(ScreenSettings::class.java, it))
    }
    if (isLoaded) {
        // isLoaded is cleared before emitting, so event 3 goes out once per loadMainPages.
        isLoaded = false
        mutablePendingValue.emit(OpenCreateTask(3, false))
    }
}
