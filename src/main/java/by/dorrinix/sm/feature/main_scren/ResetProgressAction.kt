package by.dorrinix.sm.feature.main_scren

internal suspend fun MainScreenViewModel.resetProgress() {
    // Undoes AccountCard.emit(true) from selectSection.
    AccountCard.emit(false)
}
