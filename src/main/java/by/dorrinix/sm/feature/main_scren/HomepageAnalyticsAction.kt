package by.dorrinix.sm.feature.main_scren

import androidx.compose.runtime.State
import by.dorrinix.core.network.Lce
import by.dorrinix.sm.core.interactor.mapping.entity.main_page.MainPagesEntity

/**
 * Reports a shown homepage block to analytics.
 * [kind] 0 reports the ad block, any other value the meetings block.
 */
class HomepageAnalyticsAction(
    private val viewModel: MainScreenViewModel,
    private val state: State<Lce<MainPagesEntity>>,
    private val kind: Int,
) : () -> Unit {

    /**
     * Reads state.value on each call, so it reports whatever data is current when the block is
     * shown. It must only run while state holds Lce.Data, or the cast throws.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val ad = (state.value as Lce.Data<MainPagesEntity>).data.ad
                viewModel.analytics.logAdsView("homepage", ad)
            }
            else -> {
                val meetings = (state.value as Lce.Data<MainPagesEntity>).data.meetings
                viewModel.analytics.logMeetingsView("homepage", meetings)
            }
        }
    }
}
