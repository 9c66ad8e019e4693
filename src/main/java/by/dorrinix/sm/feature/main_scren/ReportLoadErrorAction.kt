/*
 * Wraps a load failure in an Lce.Error for MainPagesEntity and emits it on spannedString.
 */
package by.dorrinix.sm.feature.main_scren

import by.dorrinix.core.network.Lce
import by.dorrinix.sm.core.interactor.mapping.entity.main_page.MainPagesEntity

internal suspend fun MainScreenViewModel.reportLoadError(e: Throwable) {
    spannedString.emit(Lce.Error(e, MainPagesEntity::class.java))
}
