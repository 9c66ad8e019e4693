/*
 * Routes section-screen events to SectionViewModel by param. Indices 0 and 2 take a query string,
 * and index 1 toggles a SectionItem in a coroutine launched on the scope from W_2.h(viewModel).
 */
package by.dorrinix.sm.feature.create_filter.section

import androidx.lifecycle.W_2
import kotlinx.coroutines.launch
import model.SectionItem

class SectionFilterCallback(
    private val viewModel: SectionViewModel,
    private val param: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (param) {
            0 -> {
                val query = p1 as String
                // ProfileRegionCollector sets searchId. While it is null, the query text is
                // ignored and the initial load runs instead.
                if (viewModel.searchId == null) {
                    viewModel.loadInitialData()
                } else {
                    viewModel.search(query)
                }
            }
            1 -> {
                val section = p1 as SectionItem
                W_2.h(viewModel).launch {
                    SectionToggleAction(viewModel, section).invoke()
                }
            }
            else -> { // 2
                val query = p1 as String
                if (viewModel.searchId == null) {
                    viewModel.loadInitialData()
                } else {
                    viewModel.search(query)
                }
            }
        }
    }
}
