/*
 * For each profile it stores the id as searchId first, so later queries search instead of
 * reloading. It then runs search with a null query.
 */
package by.dorrinix.sm.feature.create_filter.section

import by.dorrinix.sm.core.backend.entity.services.profile.Profile

class ProfileRegionCollector(private val viewModel: SectionViewModel) {
    suspend operator fun invoke(profile: Profile) {
        viewModel.searchId = profile.id
        viewModel.search(null)
    }
}
