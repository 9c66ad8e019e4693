package by.dorrinix.sm.feature.main_scren

import by.dorrinix.sm.core.backend.entity.services.section.Section
import app.pagesection.PageSectionEntity

/**
 * Logged-out users get AccountCard set to true instead of a section change.
 */
internal suspend fun MainScreenViewModel.selectSection(section: PageSectionEntity?) {
    if (accountManager.isLoggedIn()) {
        val chipHeight = if (section != null) {
            // Only id, name and slug are carried over; the other fields stay null.
            router.section = Section(section.id, null, section.name, null, section.slug, null, null, null, null)
            true
        } else {
            false
        }
        OrganizationDetails.emit(MainScreenEvent(1, chipHeight))
    } else {
        AccountCard.emit(true)
    }
}
