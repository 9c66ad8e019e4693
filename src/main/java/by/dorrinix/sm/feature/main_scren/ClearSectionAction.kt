/*
 * Sets the pending event to null, dropping any preset-section event.
 */
package by.dorrinix.sm.feature.main_scren

internal suspend fun MainScreenViewModel.clearSection() {
    mutablePendingValue.emit(null)
}
