/*
 * Renders the main screen from one Lce state: Loading calls q0_2.a(), Error shows ErrorView whose
 * retry calls reload, and Data shows a padded LazyColumn with the ads item above the meetings
 * item. Both items reread the same state and cast it to Lce.Data, which holds only because they
 * are composed inside the Data branch. Their shown-callbacks are HomepageAnalyticsAction
 * instances, and clicks go to view model method references.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.q0_2
import blocks.AdsBlock
import blocks.MeetingsBlock
import by.dorrinix.core.network.Lce
import by.dorrinix.sm.core.interactor.mapping.entity.main_page.MainPagesEntity
import errorview.ErrorView

@Composable
internal fun LazyItemScope.AdsItem(
    viewModel: MainScreenViewModel,
    state: State<Lce<MainPagesEntity>>,
) {
    val ad = (state.value as Lce.Data<MainPagesEntity>).data.ad
    // remember keys on viewModel and state so the analytics callback keeps its identity across
    // recompositions; kind 0 selects the ad block.
    val onShown = remember(viewModel, state) { HomepageAnalyticsAction(viewModel, state, 0) }
    val onClick = remember(viewModel) { viewModel::onAdClick }
    AdsBlock(ad, onShown, onClick)
}

@Composable
internal fun LazyItemScope.MeetingsItem(
    viewModel: MainScreenViewModel,
    state: State<Lce<MainPagesEntity>>,
) {
    val meetings = (state.value as Lce.Data<MainPagesEntity>).data.meetings
    val onClick = remember(viewModel) { viewModel::onMeetingClick }
    // Kind 1 logs the meetings block, as would any non-zero kind.
    val onShown = remember(viewModel, state) { HomepageAnalyticsAction(viewModel, state, 1) }
    MeetingsBlock(meetings, onClick, onShown)
}

@Composable
internal fun MainScreenContent(
    viewModel: MainScreenViewModel,
    state: State<Lce<MainPagesEntity>>,
    innerPadding: PaddingValues,
) {
    Box(Modifier) {
        // Any state besides Loading, Error or Data leaves the Box empty.
        when (state.value) {
            is Lce.Loading -> q0_2.a()

            is Lce.Error -> {
                val error = (state.value as Lce.Error<MainPagesEntity>).error
                val onRetry = remember(viewModel) { viewModel::reload }
                ErrorView(error, onRetry)
            }

            is Lce.Data -> {
                LazyColumn(
                    modifier = Modifier.padding(innerPadding).padding(start = 16.dp, end = 16.dp),
                ) {
                    item { AdsItem(viewModel, state) }
                    item { MeetingsItem(viewModel, state) }
                }
            }

            else -> {}
        }
    }
}
