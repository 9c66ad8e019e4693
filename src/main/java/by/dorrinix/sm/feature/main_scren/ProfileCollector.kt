package by.dorrinix.sm.feature.main_scren

import by.dorrinix.core.network.Lce
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.interactor.mapping.entity.main_page.MainPagesEntity

internal suspend fun MainScreenViewModel.collectProfile(profile: Profile) {
    if (profile.hasExecutor()) {
        // Format is set by loadMainPages.
        if (Format) {
            val value = OrganizationDetails.value
            // Emits nothing while the current event has accountDeleted set.
            if (value != null && value.accountDeleted) {
                return
            }
            OrganizationDetails.emit(MainScreenEvent(2, false))
        } else {
            refreshFlow.emit(true)
        }
        return
    }
    // Re-publish the last loaded pages, if any
    currentUser?.let {
        spannedString.emit(Lce.Data(MainPagesEntity::class.java, it))
    }
    if (Format) {
        // Format is cleared before emitting, so event 3 goes out once per loadMainPages.
        Format = false
        OrganizationDetails.emit(MainScreenEvent(3, false))
    }
}
