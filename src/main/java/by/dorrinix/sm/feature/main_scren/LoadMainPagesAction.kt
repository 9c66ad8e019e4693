package by.dorrinix.sm.feature.main_scren

import by.dorrinix.core.network.Lce
import by.dorrinix.sm.core.interactor.mapping.entity.main_page.MainPagesEntity

internal suspend fun MainScreenViewModel.loadMainPages() {
    spannedString.emit(Lce.Loading(MainPagesEntity::class.java))
    // Format stays true until collectProfile receives a profile without an executor.
    Format = true
}
