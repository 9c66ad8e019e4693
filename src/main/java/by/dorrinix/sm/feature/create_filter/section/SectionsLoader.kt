/*
 * Starts the section load. It first passes NetworkException2 for List to errorFlow.e. It then
 * combines the profile stream with ProfileRegionCollector::invoke through A_2, routes errors to
 * LoadErrorHandler, and launches the result.
 */
package by.dorrinix.sm.feature.create_filter.section

import androidx.lifecycle.W_2
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkFlows
import kotlinx.coroutines.flow.A_2
import kotlinx.coroutines.flow.launchIn

class SectionsLoader(private val viewModel: SectionViewModel) {
    suspend operator fun invoke() {
        val errorFlow = viewModel.errorFlow
        val type = List::class.java
        errorFlow.e(NetworkException2(type))
        val profileFlow = viewModel.interactor5.loadProfileStream()
        val flow = A_2(
            profileFlow,
            ProfileRegionCollector(viewModel)::invoke,
            2,
        )
        // launchIn returns without waiting, so invoke finishes before any profile is collected.
        NetworkFlows.wrapFlow(flow, LoadErrorHandler(viewModel)::invoke)
            .launchIn(W_2.h(viewModel))
    }
}
