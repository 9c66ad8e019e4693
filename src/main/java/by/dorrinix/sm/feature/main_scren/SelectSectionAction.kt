package by.dorrinix.sm.feature.main_scren

import by.dorrinix.sm.core.backend.entity.services.section.Section
import app.pagesection.PageSectionEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Logged-out users get the primary flag (the login prompt) set to true instead of a section change.
 */
internal suspend fun MainScreenViewModel.selectSection(section: PageSectionEntity?) {
    if (authSessionStore.isAuthorized()) {
        val chipHeight = if (section != null) {
            // Only id, name and slug are carried over; the other fields stay null.
            searchParams.section = Section(section.id, null, section.name, null, section.slug, null, null, null, null)
            true
        } else {
            false
        }
        mutablePendingValue.emit(OpenCreateTask(1, chipHeight))
    } else {
        mutablePrimaryFlag.emit(true)
    }
}

/** selectSection as the coroutine block the view model launches. */
class SelectSectionAction(
    private val viewModel: MainScreenViewModel,
    private val section: PageSectionEntity?,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.selectSection(section)
}
