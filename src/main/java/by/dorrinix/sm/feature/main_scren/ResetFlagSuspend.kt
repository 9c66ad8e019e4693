package by.dorrinix.sm.feature.main_scren

/**
 * Clears the refresh flag by emitting false on refreshFlow.
 */
internal suspend fun MainScreenViewModel.resetFlag() {
    refreshFlow.emit(false)
}
